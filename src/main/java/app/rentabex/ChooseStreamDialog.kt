/*
 * Shows a bottom sheet of streams and lets the user pick one. StreamStore holds the list and emits
 * a copy whenever the selection changes. The dialog subscribes in onViewCreated, diffs each
 * emission against the adapter's rows and dispatches the changes to StreamAdapter. A row tap goes
 * from the adapter to the wrapper listener set in onCreate, which calls the outer listener and
 * then marks the stream selected in the store, starting a new emission. selectCurrent passes the
 * selected stream to onStreamChosen and closes the dialog.
 */
package app.rentabex

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.RecyclerBinding
import app.res.AppResources
import app.res.LayoutIds
import app.res.StringResources
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import app.view.ViewVisibility
import poll.Stream
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChooseStreamDialog : BottomSheetDialogFragment() {
    val adapter = StreamAdapter()
    private val store = StreamStore()
    private var listener: StreamSelectListener? = null
    private lateinit var binding: RecyclerBinding
    private var streamDisposable: Disposable? = null
    private var onStreamChosen: (Stream) -> Unit = { }

    private fun onNewDataObtained(list: List<StreamItem>) {
        // The diff must be computed while adapter.items still holds the old rows. The callback
        // receives that same list object, which is cleared right after.
        val diff = DiffUtil.calculateDiff(
            StreamDiffCallback(
                adapter.items, list
            )
        )
        adapter.items.clear()
        // Each row is copied into a new StreamItem, so when the store later flips selected on its
        // own objects, the rows already shown stay as they are until the next emission.
        adapter.items.addAll(list.map { StreamItem(it.stream, it.selected) })
        diff.dispatchUpdatesTo(adapter)
    }

    private fun observeStreamData(): Disposable {
        return store.observeDataChanges()
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                onNewDataObtained(it)
            }, Timber::e)
    }

    /**
     * first throws NoSuchElementException when no item is selected, and also when the store is
     * empty.
     */
    fun selectCurrent() {
        onStreamChosen(
            store.getStreams().first { it.selected }.stream
        )
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The outer listener hears about the tap before store.select changes any flags.
        adapter.listener = object : StreamSelectListener {
            override fun onStreamSelected(stream: StreamItem, position: Int) {
                listener?.onStreamSelected(stream, position)
                store.select(stream)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setTitle(StringResources.which_stream)
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.view_choose_stream_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        window?.let {
            val orientation = activity?.requestedOrientation
            // The 300 dp width is used only when the activity's requested orientation is exactly
            // SCREEN_ORIENTATION_LANDSCAPE. Every other value gets full width.
            val width = ViewVisibility.dpToPx(300)
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ) {
                it.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            } else {
                it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // Exposes the dialog to the layout's bindings.
        binding.presenter = this
        binding.recyclerView.adapter = adapter
        // With no animator, the changes dispatched from each diff show up at once, without
        // animation.
        binding.recyclerView.itemAnimator = null
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(
            context, AppResources.divider_dark
        )

        // Throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(drawable!!)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // The subject replays its last list, so a recreated view is filled straight away.
        // Subscribing here pairs with the dispose in onDestroyView.
        streamDisposable = observeStreamData()
    }

    override fun onDestroyView() {
        streamDisposable?.dispose()
        streamDisposable = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window feature has to be requested on the dialog before its content is set, which is
        // why it is done here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    interface StreamSelectListener {
        fun onStreamSelected(stream: StreamItem, position: Int)
    }

    companion object
}
