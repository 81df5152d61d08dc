/*
 * Binds a post composer made of a text field, a send button, a close icon, a progress bar and a
 * RecyclerView that shows one fixed picker tile ahead of the current attachment items. Each user
 * gesture is forwarded to a replaceable lambda property, so the owner assigns these callbacks
 * after construction. The companion inflates the layout and looks up the views for the
 * constructor. It also runs a multi-pick of photos or video that yields content URIs. Attachments
 * are replaced by diffing a new list into the item adapter.
 */
package app.feed.attach

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.json.ThemeColors
import app.res.R
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import app.view.ViewVisibility
import asset.AssetItem
import asset.CancelClickAdapter
import asset.ReloadClickAdapter
import asset.upload.AssetLoadProcessVm2
import io.reactivex.Maybe
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import feed.post.CancelItemClickListener
import image.picker.ImageFilesResult
import image.picker.ImagePickerI
import image.picker.PickResult

class AttachmentsHolder(
    root: View,
    private val attachments: RecyclerView,
    private val input: EditText,
    private val action: MaterialButton,
    private val close: ImageView,
    private val progress: ProgressBar
) : BaseViewController(root) {

    /**
     * These callbacks default to no-ops, and the listeners wired in init read the current value on
     * each event, so a callback assigned after construction still takes effect.
     */
    var primaryAction: () -> Unit = {}
    var textChangeAction: (CharSequence?) -> Unit = {}
    var actionClick: () -> Unit = {}
    var closeAction: () -> Unit = {}
    var reloadAction: (AssetLoadProcessVm2) -> Unit = {}
    var cancelAction: (AssetLoadProcessVm2) -> Unit = {}

    /**
     * Holds the attachment items, which submitItems replaces; the adapter lists it after the
     * picker, so these items appear after the picker tile.
     */
    val itemsSubject = ItemAdapter<AssetItem>()
    /**
     * Always holds the single picker tile set in init.
     */
    private val pickerSubject = ItemAdapter<AttachmentItem>()

    init {
        ThemeColors.applyTheme(action)
        pickerSubject.setNewList(listOf(AttachmentItem(AttachmentModel())))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only afterTextChanged forwards the text, once per edit, after the Editable has
            // already changed.
            override fun afterTextChanged(s: Editable?) { textChangeAction(s) }
        })

        this.action.setOnClickListener { actionClick() }
        this.close.setOnClickListener { closeAction() }


        // Adapter order fixes display order: position 0 is the picker tile and the attachments
        // follow it.
        val adapter = FastAdapter.with(listOf(pickerSubject, itemsSubject))
        // A click on the picker tile reaches primaryAction through AttachmentSelectObserver.
        adapter.addEventHook(CancelItemClickListener(AttachmentSelectObserver())
        )
        // The cancel and reload hooks pass the item's upload process to onCancelClick and
        // onReloadClick, which hand it to cancelAction and reloadAction.
        val v = CancelClickAdapter(CancelBinding(this))
        adapter.addEventHook(v)
        val x = ReloadClickAdapter(ReloadBinding(this))
        adapter.addEventHook(x)
        attachments.adapter = adapter
    }
    fun getActionButton(): MaterialButton? = action
    /**
     * Disabling only dims the button to half opacity and turns off clickability, so the button
     * stays visible but ignores taps.
     */
    fun setActionEnabled(enabled: Boolean) {
        action.alpha = if (enabled) 1f else 0.5f
        action.isClickable = enabled
    }

    /** Locks or unlocks the text, the picker and the send button while a post is being sent. */
    fun setControlsEnabled(enabled: Boolean) {
        setActionEnabled(enabled)
        input.isEnabled = enabled
        attachments.isEnabled = enabled
    }

    override fun hideKeyboard() {
        val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(input.windowToken, 0)
    }

    fun submitItems(items: List<AssetItem>?) {

        // A null list clears the attachments. The diff is posted to the RecyclerView, so it runs
        // on the UI thread even when submitItems is called from another thread.
        attachments.post { FastAdapterDiffUtil.set(itemsSubject, items ?: emptyList()) }
    }

    private fun onCancelClick(process: AssetLoadProcessVm2) {
        cancelAction(process)

    }

    private fun onReloadClick(process: AssetLoadProcessVm2) {
        reloadAction(process)

    }

    fun setProgressVisible(visible: Boolean) {
        ViewVisibility.setVisible(progress, visible)
    }

    /**
     * Builds a holder in two steps: inflateView creates the layout, and bind looks up the child
     * views by id and passes them to the constructor.
     */
    companion object AttachmentsHolderFactory : ViewBinder<AttachmentsHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(R.layout.view_feed_image_poster, parent, false)
        }

        override fun bind(v: View): AttachmentsHolder {
            val attachments = v.findViewById<RecyclerView>(R.id.attachments)
            val input = v.findViewById<EditText>(R.id.input)
            val action = v.findViewById<MaterialButton>(R.id.action)
            val close = v.findViewById<ImageView>(R.id.close)
            val progress = v.findViewById<ProgressBar>(R.id.progress)
            return AttachmentsHolder(v, attachments, input, action, close, progress)
        }
        fun pickPhotoOrVideoMultiple(activity: AppCompatActivity): Maybe<List<Uri>?> = ImagePickerI
            .pickMultipleOrVideo(activity)
            .map { result -> toUriList(result) }

        /**
         * Any result that is not an ImageFilesResult becomes null, and files without a uri are
         * dropped, so a successful pick can still yield an empty list.
         */
        private fun toUriList(result: PickResult): List<Uri>? = (result as? ImageFilesResult)
            ?.results
            ?.mapNotNull { file -> file.uri }
    }
    /**
     * An inner class so it can reach primaryAction; the picked model itself is ignored.
     */
    private inner class AttachmentSelectObserver : Function1<AttachmentModel, Unit> {
        override fun invoke(p1: AttachmentModel) {
            primaryAction()

        }

    }

    /**
     * A nested class that keeps an explicit owner, so it can call the holder's private
     * onCancelClick.
     */
    private class CancelBinding(private val owner: AttachmentsHolder) : Function1<AssetLoadProcessVm2, Unit> {
        override fun invoke(p1: AssetLoadProcessVm2) {
            owner.onCancelClick(p1)
        }
    }

    private class ReloadBinding(private val owner: AttachmentsHolder) : Function1<AssetLoadProcessVm2, Unit> {
        override fun invoke(p1: AssetLoadProcessVm2) {
            owner.onReloadClick(p1)
        }
    }

}
