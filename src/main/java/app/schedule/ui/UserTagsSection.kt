/*
 * Section that shows a profile's user tags through a hash-tag adapter. createView inflates the
 * holder and nests the adapter's own view inside its items layout. onBindView then hands the
 * adapter the profile type and the tag entities, and hasContent reports whether there are any
 * tags.
 */
package app.schedule.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.component.ViewComponent
import app.entity5.EntityObject
import hashtags.HashTagsAdapter
import app.place.BaseSection
import app.profile3.Profile

class UserTagsSection(parentComponent: ViewComponent, private val user: Profile) : BaseSection(parentComponent) {

    private val tagsAdapter = HashTagsAdapter(parentComponent.currentActivity2)

    /**
     * Set only by createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var vh: UserTagsViewHolder


    /**
     * Recomputed on every access, so hasContent and onBindView see the profile's current params.
     */
    private val userTags: List<EntityObject>
        get() = user.params.getEntities("user_tags")

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        this.vh = UserTagsViewHolder.inflate5(ctx, parent)

        setRoot(vh.root)

        // The adapter's view holder root becomes a child of items, so the tags render inside this
        // section's layout.
        val view = this.tagsAdapter.getOrCreateViewHolder(ctx, this.vh.items).root

        this.vh.items.addView(view)


        return this.root
    }


    override fun hasContent(): Boolean {
        return !userTags.isEmpty()
    }

    override fun onBindView(v: View) {
        super.onBindView(v)

        val params = this.user.params
        tagsAdapter.setHashTags(params.type, userTags)
    }

}
