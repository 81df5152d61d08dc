/*
 * Holds the attach view, a RecyclerView of upload items plus an add button, built by the companion
 * factory that inflates the layout and creates a photo MediaPicker. The init block connects the
 * button and a cancel event hook on the list to public callback fields, which stay no-ops until a
 * presenter replaces them. Picking is asynchronous: pickFiles subscribes to the picker, and
 * onActivityResult passes activity results to that picker. The chosen URIs, or an error toast,
 * arrive on the main thread. Items are replaced by diffing against the previous list.
 */
package app.asset.attach

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import asset.AssetItem
import asset.CancelClickAdapter
import asset.upload.AssetLoadProcessVm2
import media.picker.FilePicker
import media.picker.MediaPicker
import image.picker.MediaType
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

class ImageAttachViewHolder(
    root: View,
    private val recyclerView: RecyclerView,
    val addButton: TextView,
    private val filePicker: FilePicker
) : ItemViewHolder(root) {

    companion object ImageAttachViewFactory: ViewBinder<ImageAttachViewHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(
                LayoutIds.view_asset_image_attach,
                parent, false
            )
        }

        override fun bind(v: View): ImageAttachViewHolder {
            return ImageAttachViewHolder(
                root = v, recyclerView = v.findViewById(ResourceIds.list),
                filePicker = MediaPicker(
                    MediaType.PHOTO,
                ), addButton = v.findViewById(ResourceIds.add)
            )
        }
    }

    /**
     * Backing list for the RecyclerView; submitItems diffs new items into it, so unchanged rows
     * are kept.
     */
    private val adapter = ItemAdapter<ModelItem<*, *>>()
    var onAddClick: () -> Unit = { }
    var onItemCancel: (process: AssetLoadProcessVm2) -> Unit = {}
    var onFilesPicked: (files: List<Uri>) -> Unit = {}

    init {
        // The lambda reads onAddClick at click time, so a callback assigned after construction
        // still takes effect.
        addButton.setOnClickListener { onAddClick() }
        val fastAdapter = FastAdapter.with(adapter)
        with(fastAdapter) {
            // A cancel click on any row calls onItemCancel with that row's process, read at click
            // time like the button.
            addEventHook(
                CancelClickAdapter {
                    onItemCancel(it)
                }
            )
        }
        recyclerView.adapter = fastAdapter
    }

    fun submitItems(items: List<AssetItem>) {
        FastAdapterDiffUtil.set(adapter, items)
    }


    /**
     * Results are observed on the main thread because both handlers touch the UI; the subscription
     * is passed to addToComposite.
     */
    fun pickFiles(activity: AppCompatActivity, single: Boolean) =
        filePicker.pick(activity, single)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::notifyFilesPicked, ::showError)
            .let(::addToComposite)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after the base handling so the picker can complete a pick started by
        // pickFiles.
        filePicker.onActivityResult(requestCode, resultCode, data)
    }

    private fun notifyFilesPicked(list: List<Uri>) {
        onFilesPicked(list)
    }

    /** Shows a picker failure's text in a toast. */
    private fun showError(e: Throwable) {
        Toast.makeText(addButton.context, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
    }
}
