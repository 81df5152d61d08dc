/*
 * A Glide target that draws into the ImageView like DrawableImageViewTarget and also switches the
 * view's visibility. It hides the view when a load fails and shows it when a drawable arrives, so
 * a later successful load brings it back.
 */
package app.json

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class VisibilityImageTarget(private val imageView: ImageView) : DrawableImageViewTarget(imageView) {

    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
        imageView.setVisibility(View.GONE)
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        super.onResourceReady(resource, transition)
        imageView.setVisibility(View.VISIBLE)
    }

}
