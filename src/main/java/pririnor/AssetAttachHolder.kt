/*
 * List view holder for an attachment row with a title, a Flow of assets and an add button. A tap
 * on add calls the onAddClick callback. showPicker starts a file pick, and the picked URIs reach
 * the onFilesPicked callback. Activity results are passed on to the same FilePicker.
 */
package pririnor

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.helper.widget.Flow
import app.res.ResourceIds
import app.ui.list.ItemViewHolder
import media.picker.FilePicker

class AssetAttachHolder(root: View,
                        val assetFlow: Flow,
                        val title: TextView,
                        val addBtn: TextView,
                        private val filePicker: FilePicker) :
        ItemViewHolder(root) {

    /**
     * Looks up the flow, title and add views by id in the given row view. It builds the holder the
     * same way AssetAttachHolderFactory.bind does.
     */
    companion object Factory {
        fun create(v: View, filePicker: FilePicker): AssetAttachHolder {
            val assetFlow = v.findViewById<Flow>(ResourceIds.asset_flow)
            val t = v.findViewById<TextView>(ResourceIds.title)
            val addBtn = v.findViewById<TextView>(ResourceIds.add)

            return AssetAttachHolder(v, assetFlow, t, addBtn, filePicker)
        }
    }

    /**
     * Both callbacks default to no-ops until the owner assigns them.
     */
    var onAddClick: () -> Unit = {}
    var onFilesPicked: (List<Uri>) -> Unit = {}

    init {
        // The add button only calls onAddClick and does not open the picker itself. showPicker has
        // to be called separately.
        addBtn.setOnClickListener { onAddClick() }
    }

    private fun onFilesUriPick(files: List<Uri>) {
        onFilesPicked(files)
    }

    fun showPicker(activity: AppCompatActivity, single: Boolean) {
        // Picked URIs reach onFilesPicked on the scheduler from io.reactivex.android.schedulers.AndroidSchedulers.mainThread(). The subscription is
        // kept with the holder's disposables.
        addToCompositeDisposable(filePicker.pick(activity, single)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onFilesUriPick, ::error))
    }

    /**
     * After the base handling, every activity result is forwarded to the file picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        filePicker.onActivityResult(requestCode, resultCode, data)
    }
}
