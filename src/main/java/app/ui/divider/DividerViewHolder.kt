/*
 * Creates the divider view in code, with no layout file. The view is one ImageView that spans the
 * parent's width and wraps the drawable's height, and bind wraps it into a DividerViewHolder.
 */
package app.ui.divider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder

class DividerViewHolder(root: View, val imageView: ImageView) :
    ItemViewHolder(root) {


    companion object {
        val factory = DividerViewHolderFactory()
    }

    class DividerViewHolderFactory : ViewBinder<DividerViewHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return ImageView(ctx).apply {
                // The parent argument is not used here, so attaching the view is left to the
                // caller.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        // The root view itself is the divider image
        override fun bind(v: View): DividerViewHolder = DividerViewHolder(v, v as ImageView)
    }

}
