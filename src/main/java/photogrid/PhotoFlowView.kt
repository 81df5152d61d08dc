/*
 * Shows a list of image files inside a ConstraintLayout Flow, one image per row. bindPhotos
 * removes the previous images, creates an ImageView with a fresh id for each file, and adds them
 * all to the Flow. Glide loads each file asynchronously into a PhotoImageTarget. When the image
 * arrives, the target sets the view's dimension ratio from the drawable, so the view takes the
 * image's proportions. The Factory companion builds the Flow and wraps it.
 */
package photogrid

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewBinder
import app.ui.extensions.addViewsToFlow
import app.ui.extensions.editLayoutParamsTyped
import app.ui.extensions.removeFromFlow
import app.ui.list.ItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class PhotoFlowView(private val flow: Flow): ItemViewHolder(flow) {

    private fun createPhotoView(photo: File): ImageView {
        val imageView = ImageView(context)
        // A size of 0 by 0 means match constraints, so the size comes from the Flow and the
        // dimension ratio set once the image loads.
        imageView.layoutParams = ConstraintLayout.LayoutParams(0, 0)

        return imageView
    }

    /** The image views of the last bind, taken out before the next one adds its own. */
    private var photoViews = emptyList<View>()

    fun bindPhotos(photos: List<File>) {
        // The old views must be removed before new ones are added, otherwise images from earlier
        // binds stay in the Flow.
        photoViews.forEach(flow::removeFromFlow)
        val views = photos.map { photo ->
            val view = createPhotoView(photo)

            Glide.with(context).load(photo).into(PhotoImageTarget(view))

            // The Flow refers to its children by id, so each view needs a unique one before
            // addViewsToFlow.
            view.id = View.generateViewId()

            view
        }

        flow.addViewsToFlow(views)
        // The views are kept so the next bind can remove exactly these.
        photoViews = views
    }

    class PhotoImageTarget(view: ImageView): ImageViewTarget<Drawable>(view) {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            super.onResourceReady(resource, transition)

            this.view.editLayoutParamsTyped<ConstraintLayout.LayoutParams> {
                // For example, a 1200×800 drawable gives "1200:800". A view 600 wide then becomes
                // 400 high.
                dimensionRatio = "${resource.intrinsicWidth}:${resource.intrinsicHeight}"
            }
        }

        override fun setResource(resource: Drawable?) {
            view.setImageDrawable(resource)
        }
    }

    companion object Factory : ViewBinder<PhotoFlowView>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return Flow(ctx).apply {
                setOrientation(Flow.HORIZONTAL)
                // With at most one element per wrap, each image wraps onto its own row.
                setMaxElementsWrap(1)
                setWrapMode(Flow.WRAP_CHAIN)
            }
        }

        override fun bind(v: View): PhotoFlowView {
            // The cast holds only for views created by inflateView above.
            return PhotoFlowView(v as Flow)
        }

    }

}
