/*
 * Pairs a visibility flag with a factory for the Glide image request.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

abstract class ImageState(val isVisible: Boolean) {

  abstract fun load2(ctx: Context): RequestBuilder<Drawable>
}
