/*
 * Shows a profile entity's information fields by delegating view creation and field binding to a
 * ProfileNewInfoComponent. The view is inflated first, and fields are bound in onViewReady once it
 * exists.
 */
package profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fields.NonEmptyFieldBuilder
import app.component.BaseComponent
import app.component.EntityComponent
import app.profile6.ProfileFieldsHolder
import app.entity5.EntryObject
import app.entity5.Query
import form.factory.FieldFactory
import app.profile2.ProfileNewInfoComponent
import app.profile3.Profile

class ProfileView(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {
    companion object {
        /**
         * Builds the Query that represents this section for a given profile, typed
         * "PROFILE_INFORMATION_SECTION".
         */
        fun createSection(user: Profile) = Query(user).apply {
            setType("PROFILE_INFORMATION_SECTION")
        }
    }

    private val user = Profile(entity)
    /**
     * Created with the component, so getCurrentActivity2 is called at construction time.
     */
    private val sectionAdapter = ProfileNewInfoComponent(this, user, FieldFactory(getCurrentActivity2()))
    override fun createView(ctx: Context, parent: ViewGroup?): View =
        LayoutInflater.from(ctx).run { sectionAdapter.createView(ctx, this, parent) }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // The field list comes from the shared ProfileFieldsHolder provider, built against this
        // entity.
        sectionAdapter.bindFields(
            user.entity.let {
                NonEmptyFieldBuilder(it)
                    .buildFields(ProfileFieldsHolder.fieldsProvider.fields)
            }
        )
    }
}
