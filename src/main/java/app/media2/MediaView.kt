/*
 * Holds a media tile with a close button and a progress spinner. Both binding paths show the
 * spinner only in the LOADING state, ask MediaViewFactory for an item holder for the asset, draw
 * it into the media view and make a tap open it on the navigation stack's current screen. A plain
 * attachment is shown by wrapping it in an upload state that is already LOADED.
 */
package app.media2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.media3.AssetMediaItem
import app.media3.MediaViewFactory
import app.media4.Attachment
import app.request.AssetCreateRequest
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import asset.AssetState
import asset.upload.AssetProcess
import asset.upload.AssetUploadState
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.io.File
import navigation.stack.NavigationStack

class MediaView(
    root: View,
    private val mediaView: View,
    private val closeButton: ImageView,
    private val progressIndicator: CircularProgressIndicator
) : ItemViewHolder(root) {

    var onCancelCallback: () -> Unit = {}

    companion object Factory : ViewBinder<MediaView>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            val inflater = LayoutInflater.from(ctx)
            return inflater.inflate(LayoutIds.item_asset_media_cancelable, parent, false)
        }

        override fun bind(v: View): MediaView {
            val media = v.findViewById<View>(ResourceIds.asset)
            val close = v.findViewById<ImageView>(ResourceIds.close)
            val progress = v.findViewById<CircularProgressIndicator>(ResourceIds.progress)
            return MediaView(v, media, close, progress)
        }

    }

    init {
        // Set once at construction; the tap reads onCancelCallback only when it is clicked, so the
        // callback can be replaced later.
        closeButton.setOnClickListener{
            onCloseClick()
        }
    }

    private fun onCloseClick() {
        onCancelCallback()
    }

    fun showAsset(asset: Attachment<*>) {
        // Marking the state LOADED keeps the spinner hidden; bindAssetState reads only the state
        // and the asset from it.
        val process = AssetUploadState(-1, File(""), AssetCreateRequest.AssetType.IMAGE, AssetState.LOADED, asset)
        bindAssetState(process)
    }

    fun bindProcess(process: AssetProcess) {
        progressIndicator.visibility = if(process.state == AssetState.LOADING) View.VISIBLE else View.GONE
        // createHolder may return null, in which case nothing is drawn and taps do nothing.
        val item = MediaViewFactory.instance.createHolder(process.asset)
        item?.bindView(mediaView)
        // Each bind replaces the previous click listener, so a tap opens the latest item.
        mediaView.setOnClickListener {
            onProcessClick(item, it)
        }

    }

    private fun onProcessClick( item: AssetMediaItem<*>?, view: View ) {
        item?.onOpen(NavigationStack.currentScreen()!!)
    }

    /**
     * Takes the same steps as bindProcess, applied to the concrete upload state that showAsset
     * builds.
     */
    fun bindAssetState(process: AssetUploadState) {
        progressIndicator.visibility = if(process.state == AssetState.LOADING) View.VISIBLE else View.GONE
        val item = MediaViewFactory.instance.createHolder(process.asset)
        item?.bindView(mediaView)
        
        mediaView.setOnClickListener {
            onAssetClick(item, it)
        }
    }

    private fun onAssetClick(item: AssetMediaItem<*>?, view: View) {
        item?.onOpen(NavigationStack.currentScreen()!!)
    }
}
