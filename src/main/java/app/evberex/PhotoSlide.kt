/*
 * Shows one photo entry as a zoomable slide inside the photo slider. createView inflates the
 * binding and keeps it, and applyTopBar needs that binding to be set before it runs. applyTopBar
 * then loads the image URL as a bitmap through Glide and hands it to the subsampling view. The
 * progress bar is hidden whether the load succeeds or fails. Any scale change switches the slider
 * to an asset-only view mode, and a back press first animates a zoomed image back to its minimum
 * scale.
 */
package app.evberex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ImageViewerBinding2 as ImageViewerBinding
import app.entity5.EntryObject
import app.media4.ImageAttachment
import app.paging.inflater
import app.res.LayoutIds
import app.slide.BaseSlide
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.bumptech.glide.request.target.CustomViewTarget
import playercontrols.ViewMode
import com.bumptech.glide.request.transition.Transition

class PhotoSlide(obj: EntryObject<*, *>, private val slider: PhotoSliderComponent) : BaseSlide(obj, slider) {

    /**
     * Null until createView runs. Most uses go through safe calls and do nothing before then, but
     * applyTopBar asserts it is non-null.
     */
    private var binding: ImageViewerBinding? = null

    /**
     * Built from the entity inherited from BaseSlide; its imageUrl is what Glide loads.
     */
    private val loader : ImageAttachment = ImageAttachment(entity)

    private fun setImage(source: ImageSource) {
        binding?.imageView?.setImage(source)
        // Applies pending data-binding changes at once instead of on the next frame.
        binding?.executePendingBindings()
    }

    // A zoomed-in image is scaled back out first; the back press is consumed in that case.
    override fun onBackPressed(): Boolean {
        val b = binding ?: return super.onBackPressed()

        val minScale = b.imageView.minScale
        // At minimum scale there is no zoom to undo, so the base handling decides.
        if (b.imageView.scale == minScale) {
            return super.onBackPressed()
        }

        // A null builder leaves nothing to animate, so the base back handling runs instead.
        val animationBuilder = b.imageView.animateScale(minScale)
        if (animationBuilder == null) {
            super.onBackPressed()
        } else {
            animationBuilder.start()
        }
        return true
    }

    override fun applyTopBar() {
        super.applyTopBar()
        // Throws if createView has not run first.
        val imageView = binding!!.imageView

        Glide.with(getContext()).asBitmap()
                .load(loader.imageUrl)
                .into(object : CustomViewTarget<SubsamplingScaleImageView, Bitmap>(imageView) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Zoom is enabled only once a bitmap arrives and is disabled on failure,
                        // so a failed load leaves a view that cannot be zoomed.
                        binding?.imageView?.setZoomEnabled(true)
                        // cachedBitmap marks the bitmap as owned elsewhere, so the view does not
                        // recycle it.
                        setImage(ImageSource.cachedBitmap(resource))
                        binding?.progressBar?.setVisibility(View.GONE)
                    }

                    // Clearing the request leaves whatever image is already shown.
                    override fun onResourceCleared(placeholder: Drawable?) {}
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding?.imageView?.setZoomEnabled(false)
                        binding?.progressBar?.setVisibility(View.GONE)
                    }
                })

    }

    override fun onResume() {
        super.onResume()
        binding?.imageView?.recycle()
    }

    fun getSlider(): PhotoSliderComponent {
        return slider
    }

    fun refresh() {
        slider.resetViewMode()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val inflated = DataBindingUtil.inflate<ImageViewerBinding>(ctx.inflater, LayoutIds.photo_slider_photo_slide, parent, false)
        // Exposes this slide to the layout's expressions through the viewModel variable.
        inflated.viewModel = this
        binding = inflated
        val view : View = inflated.root
        return view
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // Registered here because binding is set only after createView.
        binding?.imageView?.setOnStateChangedListener(object : SubsamplingScaleImageView.OnStateChangedListener {
            override fun onScaleChanged(newScale: Float, origin: Int) {
                    // Origin is not checked, so gestures and animated scaling both switch the
                    // slider to ONLY_ASSET.
                    getSlider().setViewMode(ViewMode.ONLY_ASSET)
            }

            override fun onCenterChanged(newCenter: PointF?, origin: Int) {

            }
        })
    }
}
