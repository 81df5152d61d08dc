/*
 * Loads avatars with Glide. The two keywords map to bundled drawables, and anything else is
 * treated as a URL. Every result is circle-cropped without animation.
 */
package app.channel5

import android.widget.ImageView
import app.paging.loadBitmapResource
import app.res.AppResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.stfalcon.chatkit.commons.ImageLoader

object DefaultAvatarLoader : ImageLoader {

    override fun loadImage(imageView: ImageView, url: String?, extra: Any?) {
        val glide = Glide.with(imageView.context)
        val request = when (url) {
            "NO_AVATAR" -> glide.loadBitmapResource(AppResources.ic_my_profile_ava_placeholder)
            "ANONYMOUS_AVATAR" -> glide.loadBitmapResource(AppResources.ic_avatar_anonymous)
            else -> glide.load(url)
        }
        // Letter-avatar strings and the tech-support keyword have no special case here and reach
        // Glide as plain URLs.
        request
            .apply((RequestOptions().dontAnimate() as RequestOptions).transform(CircleCrop()))
            .into(imageView)
    }

}
