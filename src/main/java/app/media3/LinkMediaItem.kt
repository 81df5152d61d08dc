/*
 * Wraps a URL attachment and treats the URL itself as an image source: the thumbnail request and
 * the rounded preview request both load asset.url with a document icon placeholder. There is no
 * onOpen override, so the base no-op runs and a tap does nothing. On clearing, it puts the
 * placeholder back in the image slot, whereas the image and gallery items route it through
 * ViewUtils.
 */
package app.media3

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.media4.UrlAttachment
import app.res.AppResources
import app.res.DimenRes
import app.res.ResourceIds
import app.view.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ui.transform.CutSquareCenterTransform

class LinkMediaItem(
    asset: UrlAttachment
) : AssetMediaItem<UrlAttachment>(asset) {

    override fun buildThumbnail(ctx: Context): RequestBuilder<Drawable> {
        return Glide
            .with(ctx)
            .load(asset.url)
            .placeholder(AppResources.ic_document)
    }

    override val title: CharSequence get() = asset.name

    override fun bindView(v: View) {
        super.bindView(v)
        val icon: ImageView = v.findViewById(ResourceIds.icon)
        val ctx = v.context

        buildRequest(ctx).into(object : CustomViewTarget<ImageView, Drawable>(icon) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                // Undoes showPreview: drops the preview from the background and puts the
                // placeholder back as the foreground image.
                icon.background = null
                icon.setImageDrawable(placeholder)
            }

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                showPreview(icon, resource)
            }
        })
    }

    private fun buildRequest(ctx: Context): RequestBuilder<Drawable> {
        val cornerRadius = ctx.resources.getDimensionPixelSize(DimenRes.item_asset_media_corner_radius)
        val size = ctx.resources.getDimensionPixelSize(DimenRes.item_asset_media_icon_size)

        // Uses the same crop-then-round order as the other preview items, with the icon size and
        // corner radius read from dimens in pixels.
        return Glide.with(ctx)
            .load(asset.url)
            .apply(
                RequestOptions()
                    .placeholder(AppResources.ic_document)
                    .transform(CutSquareCenterTransform(size), RoundedCorners(cornerRadius))
            )
    }

    // The preview is shown as background; the foreground image is cleared
    private fun showPreview(view: ImageView, drawable: Drawable) {
        ViewUtils.setDrawable(view, drawable)
        // Empties the image slot so the thumbnail or placeholder there does not cover the preview
        // set through ViewUtils.
        view.setImageDrawable(null)
    }
}
