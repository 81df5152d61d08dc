package app.json

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import es.e_2
import fs.b_2

/**
 * The image view is hidden after d and shown after k, each time after the superclass call.
 */
class VisibilityImageTarget(private val imageView: ImageView) : e_2(imageView) {

    override fun d(drawable: Drawable?) {
        super.d(drawable)
        imageView.setVisibility(View.GONE)
    }

    override fun k(
        resource: Drawable,
        transition: b_2<in Drawable>?
    ) {
        super.k(resource, transition)
        imageView.setVisibility(View.VISIBLE)
    }

}
