/*
 * Drives one image view from a changeable link source. The current source sits in an
 * ImageSourceHolder, and each refresh turns it into an ImageState that the view holder binds by
 * starting a Glide load and setting visibility. Refreshes happen when updateSource is called and
 * when the adapter reports the view bound, so a source set before any view exists is applied once
 * the view is bound.
 */
package app.image

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.json.ImageLoader
import app.json.loadDrawableReference
import app.social.link.ImageLink
import app.social.link.LinkSource
import app.social.link.UrlLink
import app.ui.list.BaseItemAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import imagemargin.MarginApplier

class ImagePresenter(
  private val ctx: Context,
  private val interactor: ImageSourceHolder) :
  BaseItemAdapter<ImageViewHolder>(ImageViewHolder)  {
  private fun refresh() {
    val state = createState()
    // With no holder yet this does nothing; onViewBound later applies whatever source is stored by
    // then.
    holder?.bind(state)
  }

  private fun createState(): ImageState {
    val source = interactor.source
    // A UrlLink is visible only when its url has text, and an ImageLink only when the image is
    // non-null and ImageLoader already has it locally. Any other source, including null, hides the
    // view and loads a ColorDrawable.
    val state: ImageState = if(source is UrlLink) {
      val url = source.url
      val empty = url.isNullOrBlank()
      object : ImageState(!empty) {
        override fun load2(ctx: Context): RequestBuilder<Drawable> = Glide
          .with(ctx)
          .load(url)
      }
    } else if(source is ImageLink) {
      val image = source.image
      val hasCached = image != null
          && ImageLoader.instance
        .hasLocalImage(ctx, image)
      object : ImageState(hasCached) {
        override fun load2(ctx: Context): RequestBuilder<Drawable> = Glide
          .with(ctx)
          .loadDrawableReference(source.image)
      }
    } else {
      object : ImageState(false) {
        override fun load2(ctx: Context): RequestBuilder<Drawable> = Glide
          .with(ctx)
          .load(ColorDrawable(0))
      }
    }
    return state
  }

  fun updateSource(source: LinkSource?) {
    interactor.source = source
    refresh()
  }

  fun createViewHolder(
    ctx: Context, parent: ViewGroup?,
    vararg stylers: MarginApplier): ImageViewHolder {
    val holder = super.getOrCreateHolder(ctx, parent)
    holder.applyStylers(*stylers)
    return holder
  }

  override fun onViewBound(v: ImageViewHolder) {
    super.onViewBound(v)
    // Runs after the base binding so the freshly bound holder shows the current source.
    refresh()
  }


  companion object {
    fun create(ctx: Context, initial: LinkSource? = null) =
      ImagePresenter(ctx, ImageSourceHolder(initial))
  }
}
