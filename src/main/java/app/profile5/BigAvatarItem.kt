/*
 * Large avatar row: it uses the item_my_profile_big layout, gives FlexboxBinding's avatar view to
 * the base class for image loading, exposes verified and bottom-margin flags as getters and always
 * reports itself as unchanged.
 */
package app.profile5

import android.widget.ImageView
import app.databinding.FlexboxBinding
import app.res.LayoutIds

class BigAvatarItem(
    avatarUrl: String,
    private val verified: Boolean = false,
    itemTitle: String = "",
    photoStatusVisible: Boolean = true,
    private val marginBottom: Boolean = false,
    onAvatarClicked: () -> Unit = {}
) : AvatarItem<FlexboxBinding>(avatarUrl, itemTitle, photoStatusVisible, onAvatarClicked)
{
    override val layoutId: Int = LayoutIds.item_my_profile_big
    override fun getAvatarView(binding: FlexboxBinding): ImageView { return binding.avatar }

    fun isMarginBottom(): Boolean = marginBottom
    fun isVerified(): Boolean = verified

    override fun isChanged(): Boolean = false
}
