/*
 * Wraps the inflated partial_image layout and its image view. The companion ViewBinder inflates
 * the layout without attaching it to the parent and then looks up the image by id. bind starts the
 * state's Glide load into the image view and then shows or hides the whole root view from the
 * state's flag.
 */
package app.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.res.R
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import app.view.ViewVisibility
import imagemargin.MarginApplier

class ImageViewHolder(root: View, val imageView: ImageView) :
  ItemViewHolder(root) {
  fun bind(vm: ImageState) {
    vm.load2(context).into(imageView)
    rootView?.let { ViewVisibility.setVisible(it, vm.isVisible) }
  }

  fun applyStylers(vararg stylers: MarginApplier) {
    stylers.forEach {
      it.applyMargins(imageView)
    }
  }

  companion object : ViewBinder<ImageViewHolder>() {
    override fun inflateView(ctx: Context, parent: ViewGroup?): View =
      LayoutInflater
        .from(ctx)
        .inflate(
          R.layout.partial_image,
          parent,
          false)

    override fun bind(v: View): ImageViewHolder = ImageViewHolder(
      v, v.findViewById(R.id.image))
  }
}
