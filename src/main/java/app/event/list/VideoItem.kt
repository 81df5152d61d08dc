/*
 * Grid cell for a video entry. bindData loads the video preview through VideoAttachment with
 * placeholders, and shows black if loading fails. openDefaultAction looks for a videoUrl on the
 * entry itself or on its first attached video. If VideoUrlParser accepts that URL, the base action
 * runs. Otherwise the item dispatches a fullscreen VideoComponent built from the item's own entry.
 */
package app.event.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.VideoComponent
import app.databinding.ImagePairBinding
import app.entity5.EntryObject
import app.json.loadPreview
import app.media4.VideoAttachment
import app.res.AppResources
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import app.ui.widget.RefreshSpinner
import app.video.VideoUrlParser
import com.bumptech.glide.request.RequestOptions

class VideoItem(obj: EntryObject<*,*>, parent: BaseComponent?)
    : BaseListItem(obj, parent) {
    private val videoHelper = VideoAttachment(entry)

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, isFirstTime: Boolean) {
        super.bindData(ctx, parentHolder, bundle, isFirstTime)
        // The cast expects an ImagePairBinding holder; any other binding type throws
        // ClassCastException.
        val binding = parentHolder.typedBinding as ImagePairBinding
        binding.viewModel = this
        videoHelper.loadPreview(ctx)
                .placeholder(AppResources.media_item_rounded_rect)
                .apply(RequestOptions().placeholder(RefreshSpinner(ctx)).error(ColorDrawable(Color.BLACK)))
                .into(binding.imageOne)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(LayoutIds.component_video_list_item, parent, false)
    }

    override fun openDefaultAction() {

        // Falls back to the first attached video when the entry itself has no URL.
        val entry =
            if (this.entry.hasParam("videoUrl")) this.entry
            else this.entry.paramListOr("video", "assetVideo").getOrNull(0)
                ?.takeIf { it.hasParam("videoUrl") }

        // With no matching entry, videoUrl is null and that null goes to isValidUrl.
        val videoUrl = entry?.getString("videoUrl")
        if (VideoUrlParser.instance.isValidUrl(videoUrl)) {
            super.openDefaultAction()
        } else {
            // The fullscreen component wraps this.entry, not the attached entry found above, with
            // an empty title and the "content_fullscreen" tag.
            dispatchAction(ActionFactory.instance.componentAction(VideoComponent.create(VideoAttachment(this.entry)), "", "content_fullscreen"))
        }
    }

    override fun applyLayoutParams(root: View, slp: StaggeredGridLayoutManager.LayoutParams) {
        // With isFullSpan false, each video takes one column of the staggered grid instead of a
        // full row.
        slp.isFullSpan = false
        root.layoutParams = slp
    }
}
