/*
 * Wraps the image-attach view holder as a list adapter item and passes its events outward. When a
 * view is bound, the holder's add, picked-files and cancel callbacks are wired to this presenter.
 * The presenter then opens the picker itself or forwards the event to its own onFilesPicked and
 * onCancelClick hooks. Upload processes come back in through showProcesses. The selection mode
 * decides both whether the picker allows one file and whether the add button hides.
 */
package app.asset.attach

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.media2.MediaPresenter
import app.ui.list.BaseItemAdapter
import asset.AssetItem
import asset.upload.AssetLoadProcessVm2
import modules.SelectionMode

class ImageAttachPresenter(
    private val activity: AppCompatActivity,
    private val interactor: SelectionMode
) : BaseItemAdapter<ImageAttachViewHolder>(
    ImageAttachViewHolder.ImageAttachViewFactory
) {
    private val attachments = mutableListOf<MediaPresenter>()

    override fun onViewBound(holder: ImageAttachViewHolder) {
        super.onViewBound(holder)
        holder.onAddClick = { openFilePicker() }
        holder.onFilesPicked = { handleFilesPicked(it) }
        holder.onItemCancel = { handleCancelClick(it) }
    }

    var onFilesPicked: (files: List<Uri>) -> Unit = {}
    var onCancelClick: (process: AssetLoadProcessVm2) -> Unit = {}


    /**
     * Returns null and does nothing when no holder is bound; otherwise the binding is handed to
     * the holder's postAction instead of running directly.
     */
    fun showProcesses(processes: List<AssetLoadProcessVm2>) = holder?.let {
        it.postAction { bindProcessesToViewHolder(it, processes) }
    }

    private fun bindProcessesToViewHolder(
        holder: ImageAttachViewHolder,
        processes: List<AssetLoadProcessVm2>
    ) = holder.apply {
        submitItems(processes.map(::AssetItem))
        // Example: in single mode, one process gives GONE and zero processes give VISIBLE; in
        // multi mode the button stays visible.
        addButton.visibility = getAddButtonVisibility(processes.size)
    }

    // In single mode the add button is hidden once something is attached
    private fun ImageAttachViewHolder.getAddButtonVisibility(attachedCount: Int) =
        if (interactor.isSingle() && attachedCount >= 1) View.GONE else View.VISIBLE

    private fun openFilePicker() = holder?.let {
        it.pickFiles(activity, interactor.isSingle())
    }

    private fun handleCancelClick(process: AssetLoadProcessVm2) {
        onCancelClick(process)
    }

    private fun handleFilesPicked(files: List<Uri>) {
        onFilesPicked(files)
    }

    companion object {
        /**
         * Omitting isSingle gives multi-select.
         */
        fun create(
            activity: AppCompatActivity,
            isSingle: Boolean = false
        ) = ImageAttachPresenter(activity, SelectionMode(isSingle))
    }
}
