/*
 * Fills two avatar images from a Profile and makes each one open an image viewer. The main avatar
 * is always loaded. The old avatar is bound only when its URL differs from the photo URL.
 */
package app.profile

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.json.AvatarImages
import app.profile3.Profile
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import imageviewer.ImageViewerDialog

class UserAvatarBinder(
        private val activity: AppCompatActivity,
        private val oldAvatarView: ImageView,
        private val mainAvatarView: ImageView
) {

    fun bind(user: Profile) {
        bindAvatars(user)
    }

    private fun bindAvatars(user: Profile) {
        bindMainAvatar(user)
        // When the two URLs match, oldAvatarView keeps whatever state it already had.
        if (user.photoUrl != user.oldImageUrl) {
            bindOldAvatar(user)
        }
    }

    private fun bindMainAvatar(user: Profile) {
        AvatarImages.loadUserAvatar(activity, user).into(mainAvatarView)
        mainAvatarView.setOnClickListener {
            openProfile(user)
        }
        // The click listener is always set, but the view only reacts to clicks when the entity has
        // an avatar.
        mainAvatarView.isClickable = AvatarImages.hasAvatar(user.entity)
    }

    private fun bindOldAvatar(user: Profile) {
        val url = user.oldImageUrl
        val hasUrl = url.isNotBlank()
        if (hasUrl) {
            Glide.with(activity).load(url).into(oldAvatarView)
        }
        // A blank URL skips the load and hides the view.
        oldAvatarView.isVisible = hasUrl
        oldAvatarView.setOnClickListener {
            openLinkedPage(user)
        }
        oldAvatarView.isClickable = hasUrl
    }

    private fun openProfile(user: Profile) {
        ImageViewerDialog.forId(user.id).show(activity)
    }

    private fun openLinkedPage(user: Profile) {
        ImageViewerDialog.forUrl(user.oldImageUrl).show(activity)
    }

}
