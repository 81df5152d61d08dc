/*
 * List cell for a photo entry in a staggered grid. bindData exposes the item to the layout binding
 * and loads the entry's preview URL into the image with Glide, showing a spinner while it loads.
 * The long-click hooks are the parent's hooks plus an AssetImageItem for deletion, which needs an
 * asset loader taken from the parent component. The default action opens the attachment in an
 * image viewer dialog.
 */
package app.event.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.ModelItemAdapter
import app.component.BaseComponent
import app.databinding.PhotoListItemBinding
import app.entity5.EntryObject
import app.list.component.ListViewComponent
import app.media4.ImageAttachment
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import app.ui.widget.RefreshSpinner
import asset.upload.AssetLoaderProvider
import asset.upload.AssetUploader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mikepenz.fastadapter.listeners.LongClickEventHook
import imageviewer.ImageViewerDialog

class PhotoItem(obj: EntryObject<*, *>, parent: BaseComponent?)
    : BaseListItem(obj, parent) {

    private val assetsHelper: ImageAttachment = ImageAttachment(entry)
    /**
     * Resolved lazily, on first use in createExtraFlowItems; a null parent, or one that does not
     * implement AssetLoaderProvider, makes that call throw IllegalStateException.
     */
    private val assetLoader: AssetUploader by lazy {
        parent.let {
            if (it is AssetLoaderProvider)
                (it as AssetLoaderProvider).assetLoader
            else
                throw IllegalStateException("parent component must implement AssetLoaderProvider interface")
        }
    }

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, isFirstTime: Boolean) {
        super.bindData(ctx, parentHolder, bundle, isFirstTime)
        // The cast expects the holder's binding to be PhotoListItemBinding; any other binding type
        // throws ClassCastException here.
        val binding = parentHolder.typedBinding as PhotoListItemBinding
        binding.item = this
        Glide.with(ctx)
                .load(assetsHelper.previewUrl)
                .apply(RequestOptions().placeholder(RefreshSpinner(ctx)))
                .into(binding.image)
    }

    override fun createExtraFlowItems(flow: ListViewComponent): List<LongClickEventHook<ModelItemAdapter>> {
        // Adds exactly one hook, the delete hook, after whatever the base class returns.
        return super.createExtraFlowItems(flow) + AssetImageItem(flow, assetLoader)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(LayoutIds.component_photo_list_item, parent, false)
    }


    override fun openDefaultAction() {
        ImageViewerDialog
                .builder
                .ofAsset(assetsHelper).showErrorDialog(currentActivity)
    }



    override fun applyLayoutParams(root: View, slp: StaggeredGridLayoutManager.LayoutParams) {
        // With isFullSpan false, each photo takes one column of the staggered grid instead of a
        // full row.
        slp.isFullSpan = false
        root.layoutParams = slp
    }
}
