/*
 * Loads a news image with Glide, using the preview URL as the main request and the media image as
 * a thumbnail request. Both show a RefreshSpinner placeholder, and the result goes to a
 * VisibilityImageTarget that wraps the view.
 */
package app.news3

import android.content.Context
import android.widget.ImageView
import app.json.VisibilityImageTarget
import app.json.loadImage
import app.media.MediaEntity
import app.ui.widget.RefreshSpinner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class NewsImageLoader {

    // Loads the preview URL, showing the media image as thumbnail meanwhile
    fun load(ctx: Context, imagePreviewUrl: String, image: MediaEntity?, iv: ImageView) {
        // A new spinner drawable is created on each call, so rows do not share one placeholder
        // instance.
        val options = RequestOptions()
            .placeholder(RefreshSpinner(ctx))
        Glide.with(ctx)
            .load(imagePreviewUrl)
            .apply(options)
            .thumbnail(
                Glide.with(ctx)
                    .loadImage(image)
                    .apply(options)
            )
            .apply(options)
            .into(VisibilityImageTarget(iv))
    }
}
