/*
 * A view holder for an attached photo. Its companion inflates the row layout and finds the image
 * and close button, and the holder loads a file into the image with Glide.
 */
package photos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.R
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import java.io.File

class AttachedPhotoViewHolder(root: View, private val imageView: ImageView, private val closeButton: View) : ItemViewHolder(root) {
    var closeAction: () -> Unit = {}

    init {
        // The listener is registered once here. closeAction is read at click time, so reassigning
        // it on each bind takes effect without registering again.
        closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        closeAction()
    }

    companion object : ViewBinder<AttachedPhotoViewHolder>() {
        /**
         * Passing attachToRoot as false leaves attaching the row to the list.
         */
        override fun inflateView(context: Context, parent: ViewGroup?): View = LayoutInflater.from(context).inflate(R.layout.item_edit_attached_photo, parent, false)

        override fun bind(view: View): AttachedPhotoViewHolder {
            val imageView: ShapeableImageView = view.findViewById(R.id.image)
            val closeButton: ImageView = view.findViewById(R.id.close_btn)
            return AttachedPhotoViewHolder(view, imageView, closeButton)
        }
    }

    fun loadImage(img: File) {
        Glide.with(this.context)
            .load(img)
            .into(imageView)
    }
}
