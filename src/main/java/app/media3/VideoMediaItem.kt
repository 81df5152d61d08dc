/*
 * Binds a video attachment into a media list item. bindView asks loadPreview for a Glide request
 * of the attachment's preview, cropped by the icon size and rounded, and delivers it into the
 * item's icon ImageView through a custom target that adds the video overlay. Opening the item
 * first runs the base class handling and then opens the attachment in the given activity. The
 * thumbnail is a fixed video icon rather than the preview.
 */
package app.media3

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import app.json.ShareHelper
import app.json.loadPreview
import app.json.openAttachment
import app.media4.VideoAttachment
import app.res.AppResources
import app.res.DimenRes
import app.res.ResourceIds
import app.view.setDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ui.transform.CutSquareCenterTransform

class VideoMediaItem(asset: VideoAttachment) : AssetMediaItem<VideoAttachment>(asset) {

    // Shows the loaded preview and puts the video overlay icon on top of it.
    private fun setOverlayIcon(view: ImageView, drawable: Drawable?) = with(view) {
        setDrawable(drawable)
        setImageBitmap(ShareHelper.getDrawableBitmap(context, AppResources.item_gallery_video_overlay))
        // Clears any tint on the view so the overlay bitmap keeps its own colors.
        ImageViewCompat.setImageTintList(view, null)
    }

    private fun openAsset(activity: Activity, asset: VideoAttachment) {
        asset.openAttachment(activity)
    }

    private fun loadPreview(ctx: Context): RequestBuilder<Drawable> = ctx.run {
        // getDimensionPixelSize turns the dimension resources into whole pixels for the
        // transformations below.
        val cornerRadius = resources.getDimensionPixelSize(DimenRes.item_asset_media_corner_radius)
        val iconSize = resources.getDimensionPixelSize(DimenRes.item_asset_media_icon_size)

        // The rounded-rect placeholder shows until the preview arrives.
        asset.loadPreview(ctx, CutSquareCenterTransform(iconSize), RoundedCorners(cornerRadius))
                .placeholder(AppResources.media_item_rounded_rect)
    }

    override val title: CharSequence get() = asset.name

    override fun onOpen(activity: Activity) {
        super.onOpen(activity)
        openAsset(activity, asset)
    }

    override fun bindView(view: View) {
        super.bindView(view)

        val context = view.context
        val v = view.findViewById<ImageView>(ResourceIds.icon)

        // A CustomViewTarget ties the request to this ImageView, so binding the same view again
        // replaces the earlier request instead of letting it paint into a reused view.
        loadPreview(context).into(object : CustomViewTarget<ImageView, Drawable>(v) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                setOverlayIcon(v, resource)
            }

            // When Glide clears the request, the placeholder is shown so a released preview is not
            // left on screen.
            override fun onResourceCleared(placeholder: Drawable?) {
                v.setDrawable(placeholder)
            }

            // A failed load shows Glide's error drawable; the overlay is only added on success.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                v.setDrawable(errorDrawable)
            }
        })
    }

    /**
     * Uses the static video icon both as the loaded image and as the placeholder, so no network
     * preview is involved.
     */
    override fun buildThumbnail(ctx: Context): RequestBuilder<Drawable> {
        return Glide.with(ctx)
                .load(AppResources.ic_media_item_video)
                .placeholder(AppResources.ic_media_item_video)
    }
}
