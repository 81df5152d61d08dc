/*
 * Shows an about screen: picks a static entity to display, nests the inherited content view inside
 * an about layout, and binds an app-info footer after the parent's view setup finishes.
 */
package app.about

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.R
import app.component.BaseComponent
import app.component.PlainScreen
import app.database.repository.EntityCache
import app.entity5.Entity
import app.entity5.Query
import app.help.HelpPreferences
import app.parse.RealmEntityRepository
import app.settings.SettingsManager
import com.google.gson.Gson
import com.google.gson.JsonObject

class AboutComponent(
    obj: Query,
    parent: BaseComponent?
) : PlainScreen(obj, parent) {

    private val footerBinder = AboutFooterBinder(currentActivity2)

    /**
     * Takes the about param when it is positive, otherwise the settings id. For example, about = 0
     * uses the settings id, which is then looked up as a static entity in the cache.
     */
    private fun readAboutEntity() =
        (params.getInt("about")
            .takeIf { it > 0 } ?: SettingsManager.getInstance().about)
            .let { EntityCache().getByTypeAndId("static", it) }

    /**
     * Second source is static JSON saved in help preferences, parsed and then fetched through the
     * repository; any null step yields null.
     */
    private fun readSavedEntity() = HelpPreferences().aboutStaticJson
        ?.let { Gson().fromJson(it, JsonObject::class.java) }
        ?.let { RealmEntityRepository.getInstance().fetchEntity("static", it) }
        ?.let { Entity(it) }

    override fun pickEntity(entities: List<Entity>): Entity? =
        readAboutEntity()
            ?: readSavedEntity()
            ?: super.pickEntity(entities)

    override fun isAssetEnabled(): Boolean = false

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val view =
            LayoutInflater.from(ctx).inflate(R.layout.view_about_component, parent, false)
        // The inherited content is built against the text container and then added into it.
        view.findViewById<FrameLayout>(R.id.text_container)
            .addView(super.createView(ctx, view.findViewById<FrameLayout>(R.id.text_container)))
        return view
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        footerBinder.bind(v.findViewById(R.id.footer))
    }

    companion object

}
