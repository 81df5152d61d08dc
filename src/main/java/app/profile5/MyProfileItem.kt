/*
 * Standard profile avatar row: it uses the item_my_profile layout, gives MyProfileBinding's avatar
 * view to the base class so the image loads on bind, and always reports itself as unchanged.
 */
package app.profile5

import android.widget.ImageView
import app.databinding.MyProfileBinding
import app.res.LayoutIds

class MyProfileItem(
    avatarUrl: String, itemTitle: String = "",
    photoStatusVisible: Boolean = true, onAvatarClicked: () -> Unit = {}
) : AvatarItem<MyProfileBinding>(avatarUrl, itemTitle, photoStatusVisible, onAvatarClicked)
{
    override val layoutId: Int = LayoutIds.item_my_profile

    override fun getAvatarView(binding: MyProfileBinding): ImageView { return binding.avatar }

    override fun isChanged(): Boolean = false
}
