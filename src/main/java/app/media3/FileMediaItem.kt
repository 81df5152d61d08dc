/*
 * Wraps a gallery item, shows its image preview cropped with rounded corners in the icon slot, and
 * launches a content action when opened. bindView lets the base class set the title and a gallery
 * icon first, then starts a second Glide request on the same icon and sends its result through
 * showPreview. onOpen writes the show-gallery override into the item's entity before the action is
 * built, so the launched screen receives it.
 */
package app.media3

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.action2.ActionFactory
import app.gallery.GalleryItem
import app.launcher.ActivityLauncher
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

class FileMediaItem(
    asset: GalleryItem,
    private val showGalleryOverride: Boolean? = null
) : AssetMediaItem<GalleryItem>(asset) {

    override fun buildThumbnail(ctx: Context): RequestBuilder<Drawable> {
        return Glide
            .with(ctx)
            .load(AppResources.ic_gallery)
            .placeholder(AppResources.ic_gallery)
    }

    override val title: CharSequence get() = asset.name

    override fun onOpen(activity: Activity) {
        super.onOpen(activity)

        val param = asset.entity
        // Stores null when no override was given, which is the case on both factory paths that
        // create this class.
        param.putValue("PARAM_OVERRIDE_SHOW_ADD_BUTTON", showGalleryOverride)

        val action = ActionFactory.contentAction(
            param,
            title.toString(),
            "content"
        )
        ActivityLauncher.launch(action, activity)
    }

    override fun bindView(v: View) {
        super.bindView(v)
        val icon: ImageView = v.findViewById(ResourceIds.icon)
        val ctx = v.context

        // The custom target sends success, failure and clearing through ViewUtils.setDrawable
        // rather than straight into the image slot.
        buildRequest(ctx).into(object : CustomViewTarget<ImageView, Drawable>(icon) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                ViewUtils.setDrawable(icon, errorDrawable)
            }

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

        // Transformations run in the order given: CutSquareCenterTransform at the icon size, then
        // RoundedCorners. getDimensionPixelSize yields whole pixels, e.g. 8dp at density 2 gives
        // 16.
        return Glide.with(ctx)
            .load(asset.imagePreviewUrl)
            .apply(
                RequestOptions()
                    .placeholder(AppResources.media_item_rounded_rect)
                    .transform(CutSquareCenterTransform(size), RoundedCorners(cornerRadius))
            )
    }

    // The preview is shown as background; the foreground image is cleared
    private fun showPreview(view: ImageView, drawable: Drawable) {
        ViewUtils.setDrawable(view, drawable)
        // Clearing the image slot removes the gallery icon that the base bindView loaded, so it no
        // longer covers the preview.
        view.setImageDrawable(null)
    }
}
