/*
 * Shows one image full screen: createView inflates the page layout and binds this object to it,
 * then loadImage runs the stored Glide bitmap request into a target that drives the zoomable image
 * view and the progress indicator. The binding is shared state set by createView, so createView
 * must run before loadImage delivers any callback. A null request, as when no data holder is
 * given, makes loadImage do nothing.
 */
package imageviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.avatar.ImageDataHolder
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import databinding.FullSizePageBinding
import paging.inflater

class FullSizeViewModel(
    private val glideRequest: RequestBuilder<Bitmap>?
) {
    /**
     * A null holder yields a null request through the safe call.
     */
    constructor(ctx: Context, idh: ImageDataHolder?) : this(idh?.loadBitmap(ctx))

    private lateinit var binding: FullSizePageBinding

    fun createView(ctx: Context, parent: ViewGroup?): View {

        binding = DataBindingUtil.inflate(ctx.inflater, R.layout.full_size_page, parent, false)
        binding.viewModel = this
        return binding.root
    }

    fun loadImage() {
        glideRequest?.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Zoom is turned on only once a bitmap is shown, and the view can enlarge it up to
                // four times.
                binding.imageView.setZoomEnabled(true)
                binding.imageView.maxScale = 4f
                binding.imageView.setImage(ImageSource.cachedBitmap(resource))
                binding.progress.visibility = View.GONE
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                binding.imageView.setZoomEnabled(false)
                binding.imageView.recycle()
                binding.progress.visibility = View.VISIBLE
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                binding.imageView.setZoomEnabled(false)
                binding.progress.visibility = View.GONE
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
