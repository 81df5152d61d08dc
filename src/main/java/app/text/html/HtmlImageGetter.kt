/*
 * Supplies placeholder drawables for images in Html-parsed text and fills them in once Glide
 * delivers the bitmap. getDrawable returns a ResizingDrawable at once, then posts a Glide load to
 * the TextView, and that drawable serves as Glide's own target. When a bitmap, placeholder, error
 * or cleared drawable arrives, it is sized to the TextView's measured width. The text is then set
 * again so layout picks up the new bounds. The TextView is held weakly, so work after it has been
 * collected is skipped.
 */
package app.text.html

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

/**
 * A custom Html.ImageGetter that properly fits width and scales height
 * in TextViews.
 */
class HtmlImageGetter(
    textView: TextView,
    private val matchParentWidth: Boolean = false,
    densityAware: Boolean = false,
    private val imagesHandler: ImageLoadListener? = null
) : Html.ImageGetter {
    interface ImageLoadListener{
        fun onImageRequested(source: String)
    }

    private val textViewRef: WeakReference<TextView> = WeakReference(textView)
    /**
     * Multiplier for intrinsic image sizes; it stays 1 unless densityAware is set and the TextView
     * is reachable at construction.
     */
    private var density: Float = 1f


    init {
        if (densityAware) {
            textViewRef.get()?.let {
                density = it.resources.displayMetrics.density
            }

        }
    }

    @SuppressWarnings("deprecated")
    override fun getDrawable(source: String): Drawable {
        // The listener hears of every source before loading starts, even when the TextView is
        // already gone.
        imagesHandler?.onImageRequested(source)
        val drawable = ResizingDrawable()

        textViewRef.get()?.apply {
            post {
                loadIntoView(this, source, drawable)
            }
        }

        return drawable
    }

    private fun loadIntoView(textView: TextView, source: String, drawable: ResizingDrawable) {
        Glide
            .with(textView.context)
            .asBitmap()
            .load(source)
            .into(drawable)
    }

    /**
     * Starts as a 1x1 bitmap and draws whichever drawable was applied last; Glide's lifecycle and
     * request hooks do nothing, and getRequest always returns null.
     */
    @SuppressWarnings("deprecated")
    private inner class ResizingDrawable constructor() : BitmapDrawable(textViewRef.get()?.resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)),
        Target<Bitmap> {

        private var resolvedDrawable: Drawable? = null

        private fun applyDrawable(drawable: Drawable) {
            this.resolvedDrawable = drawable

            drawable?.let {
                val rawWidth = (it.getIntrinsicWidth() * this@HtmlImageGetter.density).toInt()
                val rawHeight = (it.getIntrinsicHeight() * this@HtmlImageGetter.density).toInt()

                // With no reachable TextView nothing is resized, though the new drawable is still
                // the one drawn.
                val maxWidth = this@HtmlImageGetter.textViewRef.get()?.getMeasuredWidth() ?: return
                val scaledWidth: Int
                val scaledHeight: Int

                // Example: at density 2, a 100x50 image becomes 200x100; with a measured width of
                // 150 it scales to 150x75, and with matchParentWidth set it is stretched to 150
                // even when narrower.
                if (rawWidth <= maxWidth && !this@HtmlImageGetter.matchParentWidth) {
                    scaledWidth = rawWidth
                    scaledHeight = rawHeight
                } else {
                    scaledWidth = maxWidth
                    scaledHeight = rawHeight * maxWidth / rawWidth
                }

                drawable?.setBounds(0, 0, scaledWidth, scaledHeight)
                this.setBounds(0, 0, scaledWidth, scaledHeight)

                // re-set the text so the TextView picks up the new bounds
                textViewRef.get()?.let { view ->
                    view.setText(textViewRef.get()?.text)
                }
            }
        }

        override fun draw(canvas: Canvas) {
            resolvedDrawable?.draw(canvas)
        }

        // request the image at its original size
        override fun getSize(sizeReadyCallback: SizeReadyCallback) {
            // Int.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL.
            sizeReadyCallback.onSizeReady(Int.MIN_VALUE, Int.MIN_VALUE)
        }

        override fun setRequest(request: Request?) {

        }

        override fun getRequest(): Request? {
            return null
        }

        override fun removeCallback(cb: SizeReadyCallback) {

        }

        override fun onStop() {

        }

        override fun onDestroy() {

        }

        override fun onStart() {

        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (errorDrawable != null)
                applyDrawable(errorDrawable)
        }

        override fun onLoadCleared(drawable: Drawable?) {
            if (drawable!=null)
                applyDrawable(drawable)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            if (placeholder != null)
                applyDrawable(placeholder)
        }

        override fun onResourceReady(bitmap: Bitmap, glideAnimation: Transition<in Bitmap>?) {
            // If the TextView has been collected, the bitmap is dropped.
            val textView = textViewRef.get() ?: return
            applyDrawable(BitmapDrawable(textView.resources, bitmap))
        }
    }
}
