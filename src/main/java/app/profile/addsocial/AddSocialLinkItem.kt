package app.profile.addsocial

import android.view.View
import app.res.LayoutIds
import com.mikepenz.fastadapter.items.ModelAbstractItem

class AddSocialLinkItem() : ModelAbstractItem<String, AddSocialViewHolder>("") {
    override fun C(v: View): AddSocialViewHolder = AddSocialViewHolder(v)
    /**
     * Every instance starts with the same value 1 until q replaces it.
     */
    private var identifier: Long = 1L
    private val layoutRes: Int = LayoutIds.item_edit_profile_add_social_link

    override fun B(): Int = layoutRes
    override fun h(): Long = identifier
    override fun q(value: Long) {
        identifier = value
    }
}
