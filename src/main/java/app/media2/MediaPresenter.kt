/*
 * Drives a cancelable media tile: it forwards cancel taps to onCancelClick and pushes an asset or
 * an upload process to the bound view.
 */
package app.media2

import app.media4.Attachment
import app.ui.list.BaseItemAdapter
import asset.upload.AssetProcess

class MediaPresenter(
    val processId: Int? = null,
    private val asset: Attachment<*>? = null
) : BaseItemAdapter<MediaView>(MediaView.Factory) {

    var onCancelClick: () -> Unit = {}

    override fun onViewBound(view: MediaView) {
        super.onViewBound(view)
        view.onCancelCallback = {cancel()}
        // The constructor asset is drawn again on every bind; showAsset and showProcess do nothing
        // while no holder is bound.
        asset?.let{showAsset(it)}
    }

    private fun cancel() {
        onCancelClick()
    }

    fun showAsset(asset: Attachment<*>) {
        holder?.showAsset(asset)
    }

    fun showProcess(process: AssetProcess) {
        holder?.bindProcess(process)
    }

}
