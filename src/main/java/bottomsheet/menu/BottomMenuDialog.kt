/*
 * Shows a bottom sheet built in code: a scroll view holds a vertical list with an optional title
 * row and one data-bound row per menu item. Items and callbacks come through setters before the
 * view is created, while the title comes from the fragment arguments. A row click records the
 * selection, calls the select callback, then the item's own action, then dismisses. onDismiss
 * calls the cancel callback only when no row was clicked.
 */
package bottomsheet.menu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import app.databinding.BottomPopupTitleBinding
import app.databinding.ItemBottomMenuBinding
import app.res.LayoutIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomMenuDialog : BottomSheetDialogFragment() {

    private var items: List<BottomMenuItem> = mutableListOf()
    /**
     * Set only by a row click and read in onDismiss to tell a selection apart from any other
     * dismissal.
     */
    private var itemSelected: Boolean = false

    private var consumer: (BottomMenuItem) -> Unit = DialogNoOpItemSelectAction
    private var onCancel: () -> Unit = DialogNoOpCancelAction

    fun setItems(items: List<BottomMenuItem>) {
        this.items = items
    }

    fun setOnCancel(onCancel: () -> Unit) {
        this.onCancel = onCancel
    }

    fun setOnItemSelect(consumer: (BottomMenuItem) -> Unit) {
        this.consumer = consumer
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args: Bundle? = arguments
        // Throws if the fragment has no context, so this must run only while attached.
        val sv = NestedScrollView(context!!)
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            sv.addView(this)
        }

        // With null arguments neither the title nor any item rows are added, leaving an empty
        // scroll view.
        args?.let {
            // A missing or null title becomes an empty string, and blank titles such as "  " skip
            // the title row.
            val title: String = it.getString("ARGUMENT_MENU_TITLE") ?: ""
            if (!title.isBlank()) {
                val titleBinding: BottomPopupTitleBinding =
                    DataBindingUtil.inflate(inflater, LayoutIds.bottom_popup_title, container, false)
                titleBinding.title = title
                container.addView(titleBinding.root)
            }

            items.forEach { item ->
                val itemBinding: ItemBottomMenuBinding =
                    DataBindingUtil.inflate(inflater, LayoutIds.item_bottom_menu, container, false)
                // The binding's position field receives the image resource id, or 0 when the item
                // has none.
                itemBinding.position = item.imageResId ?: 0
                // A non-null, non-zero string resource wins; otherwise the raw text is used, which
                // may itself be null.
                itemBinding.label = if (item.textResId != 0 && item.textResId != null) {
                    getString(item.textResId)
                } else {
                    item.text
                }
                itemBinding.clickListener = View.OnClickListener {
                    // Set before dismiss so that the onDismiss that follows skips onCancel.
                    itemSelected = true
                    consumer(item)
                    item.invokeAction()
                    dismiss()
                }

                container.addView(itemBinding.root)
            }
        }
        return sv
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Back press, outside tap or any dismiss without a row click counts as a cancel.
        if (!itemSelected) onCancel()
    }

    companion object BottomMenuDialogCompanion {
        fun builder(): BottomMenuBuilder = BottomMenuBuilder()
    }

    private object DialogNoOpItemSelectAction : (BottomMenuItem) -> Unit {
        override fun invoke(@Suppress("UNUSED_PARAMETER") item: BottomMenuItem) {
            // NOOP
        }

    }

    private object DialogNoOpCancelAction : () -> Unit {
        override fun invoke() {
            // NOOP
        }
    }
}
