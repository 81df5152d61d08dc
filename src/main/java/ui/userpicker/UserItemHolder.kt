/*
 * Row holder for a cancelable user entry in the user picker. The companion inflates
 * view_user_picker_item_cancelable and looks up the avatar, name, profession and close views by
 * id; bind fills them from a Profile. A click on the close view calls cancelCallback, which the
 * owning presenter assigns.
 */
package ui.userpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.json.AvatarImages
import app.profile3.Profile
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import app.view.setTextAndVisibility

class UserItemHolder(
    root: View,
    private val avatarView: ImageView,
    private val nameView: TextView,
    private val professionView: TextView,
    private val closeView: View
) : ItemViewHolder(root) {

    /**
     * Defaults to a no-op, so a close click before assignment does nothing.
     */
    var cancelCallback: () -> Unit = {}

    init {
        // The listener reads the property on each click, so later reassignments of cancelCallback
        // take effect.
        closeView.setOnClickListener { cancelCallback() }
    }

    fun bind(user: Profile) {
        AvatarImages.loadImageUrl(context, user.imageUrl)
            .into(avatarView)

        this.nameView.text = user.displayName

        professionView.setTextAndVisibility(user.profession)
    }

    companion object : ViewBinder<UserItemHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
            LayoutInflater.from(ctx).inflate(
                LayoutIds.view_user_picker_item_cancelable,
                parent,
                false
            )

        override fun bind(v: View): UserItemHolder = UserItemHolder(
            root = v,
            avatarView = v.findViewById<ImageView>(ResourceIds.avatar),
            nameView = v.findViewById<TextView>(ResourceIds.name),
            professionView = v.findViewById<TextView>(ResourceIds.profession),
            closeView = v.findViewById<ImageView>(ResourceIds.close_btn)
        )
    }

}
