/*
 * Loads an act's thumbnail into an ImageView inside a ConstraintLayout and sizes the view through
 * its dimensionRatio. withActData must run before load to set the URL and optional ratio;
 * otherwise the URL stays empty and load shows the no-video drawable. load clears any earlier
 * Glide request and applies the known ratio or a 1.3333 default. It then either shows the no-video
 * image or starts a bitmap request whose listener adjusts the ratio. onLoadListener is called on
 * the empty-URL path, on success and on failure.
 */
package app.fire3

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.act.ActData
import app.res.DrawableRes
import app.utils.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.BitmapImageViewTarget

class ActPreviewLoader(
  private val context: Context,
  private val onLoadListener: () -> Unit = {}
) {
  // Null when the thumbnail gives no aspect ratio. In that case the bitmap's own width over height
  // is used once it arrives.
  private var ratio: Float? = null
  private var imageUrl: String = ""

  private fun showNoVideo(imageView: ImageView) {
    val drawable = ContextCompat.getDrawable(context, DrawableRes.no_video)!!
    // The ratio comes from the drawable's intrinsic size, so 200 by 150 gives 1.3333334 and the
    // placeholder keeps its proportions.
    val newRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
    val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.dimensionRatio = newRatio.toString()
    imageView.layoutParams = layoutParams
    imageView.setImageResource(DrawableRes.no_video)
  }

  fun load(imageView: ImageView) {
    // Clearing first stops a pending request from an earlier bind of this view from landing after
    // the new one.
    Glide.with(context).clear(imageView)
    val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
    // A height of 0 means match-constraint, so dimensionRatio derives the height from the width.
    layoutParams.height = 0
    ratio.let { ratio ->
      if (ratio == null) {
        layoutParams.dimensionRatio = "1.3333"
      } else {
        layoutParams.dimensionRatio = ratio.toString()
      }
    }
    imageView.layoutParams = layoutParams

    // Here onLoadListener runs synchronously, before load returns.
    if (StringUtils.isEmpty(imageUrl)) {
      showNoVideo(imageView)
      onLoadListener()
    } else {
      Glide
        .with(context)
        .asBitmap()
        .load(imageUrl)
        .listener(object : RequestListener<Bitmap> {
          override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
          ): Boolean {
            val drawable = ContextCompat.getDrawable(context, DrawableRes.no_video)!!
            val newRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
            showNoVideo(imageView)
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = newRatio.toString()
            imageView.layoutParams = layoutParams
            onLoadListener()
            // Returning true keeps the target from replacing the no-video image with a null error drawable.
            return true
          }

          override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean
          ): Boolean {
            // A known ratio wins; otherwise a 640 by 480 bitmap sets the ratio to 1.3333334.
            if (ratio == null) {
              val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
              layoutParams.dimensionRatio = (resource.width.toFloat() / resource.height).toString()
              imageView.layoutParams = layoutParams
            }
            onLoadListener()
            // Returning false lets the BitmapImageViewTarget put the bitmap into the view.
            return false
          }
        })
        .into(BitmapImageViewTarget(imageView))
    }
  }

  // Returns this so the call can be chained straight into load.
  fun withActData(actData: ActData): ActPreviewLoader {
    actData.loadThumbnail(context).let {
      ratio = it.getAspectRatio()
      imageUrl = it.getThumbnail()
    }

    return this
  }
}
