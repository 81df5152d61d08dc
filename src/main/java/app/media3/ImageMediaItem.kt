/*
 * Wraps an image attachment, shows the image itself, cropped and rounded, in the icon slot, and
 * opens an image viewer dialog when tapped. Rendering follows the same two-request order as the
 * gallery item. The base bindView sets the title and a gallery icon, then a second request loads
 * asset.imageUrl into a custom target whose result goes through showPreview.
 */
package app.media3

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.media4.ImageAttachment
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
import imageviewer.ImageViewerDialog
import ui.transform.CutSquareCenterTransform

class ImageMediaItem(
    asset: ImageAttachment
) : AssetMediaItem<ImageAttachment>(asset) {

    override fun buildThumbnail(ctx: Context): RequestBuilder<Drawable> {
        return Glide
            .with(ctx)
            .load(AppResources.ic_gallery)
            .placeholder(AppResources.ic_gallery)
    }

    override val title: CharSequence get() = asset.name

    override fun onOpen(activity: Activity) {
        super.onOpen(activity)
        (activity as? AppCompatActivity)?.let {
            ImageViewerDialog.builder.ofAsset(asset)
                .showErrorDialog(it)
        }
    }

    override fun bindView(v: View) {
        super.bindView(v)
        val icon: ImageView = v.findViewById(ResourceIds.icon)
        val ctx = v.context

        buildRequest(ctx).into(object : CustomViewTarget<ImageView, Drawable>(icon) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                ViewUtils.setDrawable(icon, errorDrawable)
            }

            // When Glide clears this request, the placeholder goes back through the same setter
            // the preview used, keeping both in one place.
            override fun onResourceCleared(placeholder: Drawable?) {
                ViewUtils.setDrawable(icon, placeholder)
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

        // The crop and the rounded corners apply in the listed order, so the corners are cut from
        // the square produced with the item_asset_media_icon_size pixel value.
        return Glide.with(ctx)
            .load(asset.imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(AppResources.media_item_rounded_rect)
                    .transform(CutSquareCenterTransform(size), RoundedCorners(cornerRadius))
            )
    }

    // The preview is shown as background; the foreground image is cleared
    private fun showPreview(view: ImageView, drawable: Drawable) {
        ViewUtils.setDrawable(view, drawable)
        // Emptying the image slot hides the gallery icon from the base bindView, leaving only the
        // preview set by ViewUtils visible.
        view.setImageDrawable(null)
    }
}
