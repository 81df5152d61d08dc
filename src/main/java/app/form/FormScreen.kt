/*
 * Shows a form whose definition is read from the entity cache by the identifier parameter. A
 * FormAdapter is built from that definition at construction, activity results are forwarded to it,
 * and clicking send dispatches the action built by createDefaultComponent.
 */
package app.form

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.booking.FormEntity
import app.component.BaseComponent
import app.component.ViewComponent
import app.database.repository.EntityCache
import app.entity5.EntryObject
import app.paging.createDefaultComponent
import com.google.gson.Gson
import form.FormAdapter

class FormScreen(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(
    obj, parent
) {
    companion object {}
    private val identifier = params.getInt("identifier")

    /**
     * Must stay below identifier, because initializers run in declaration order and identifier
     * would otherwise still be zero here.
     */
    private val formView =
        FormAdapter.create(currentActivity2, identifier, loadFormDescription())

    private fun loadFormDescription(): FormDescription {
        val formEntity = EntityCache().getByTypeAndId("form", identifier)?.let(::FormEntity)
        // A missing entity or a null form string falls back to {}, which parses to nid 0 and no
        // components.
        val jsonDescription = formEntity?.form ?: "{}"
        return Gson().fromJson(jsonDescription, FormDescription::class.java)
    }

    override fun onActivityResult(resultCode: Int, requestCode: Int, data: Intent?, tag: String?) {
        super.onActivityResult(resultCode, requestCode, data, tag)
        formView.onActivityResult(resultCode, requestCode, data)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View =
        formView.createView(ctx, parent).requireRootView()

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        formView.setOnSendClick {
            dispatchAction(createDefaultComponent())
        }
    }
}
