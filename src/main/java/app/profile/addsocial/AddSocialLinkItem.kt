/*
 * Defines an add-social-link list row that binds no data of its own.
 */
package app.profile.addsocial

import android.view.View
import app.res.LayoutIds
import com.mikepenz.fastadapter.items.ModelAbstractItem

class AddSocialLinkItem() : ModelAbstractItem<String, AddSocialViewHolder>("") {
    override fun getViewHolder(v: View): AddSocialViewHolder = AddSocialViewHolder(v)
    /**
     * This is fixed at 1, so every instance in an adapter shares this id.
     */
    override var identifier: Long = 1L
    override val layoutRes: Int = LayoutIds.item_edit_profile_add_social_link
    override val type: Int get() = layoutRes
}
