/*
 * Wraps a text input covered by a clickable overlay, and shows single- or multi-choice
 * AlertDialogs built from SelectItemVm lists. Overlay clicks go to onOverlayClick, which its owner
 * assigns. The choice dialogs report picked rows only when OK is pressed; cancelling reports
 * nothing. The companion inflates the selection layout and finds the input layout, edit text and
 * overlay.
 */
package selection

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ViewBinder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import res.StyleIds
import app.ui.list.ItemViewHolder

class SelectDialogView(
    root: View,
    val inputLayout: TextInputLayout,
    private val inputText: TextInputEditText,
    private val overlay: View
) : ItemViewHolder(root) {

    /**
     * The default does nothing, so clicks before an owner assigns a handler are ignored.
     */
    var onOverlayClick: () -> Unit = {}

    init {
        overlay.setOnClickListener {
            onOverlayClick()
        }
    }

    fun setHint(sequence: CharSequence?) {
        inputLayout.hint = sequence
    }

    fun setInputText(value: String) {
        inputText.setText(value)
    }

    fun showMultiChoice(
        items: List<SelectItemVm>,
        checkedItems: List<SelectItemVm>,
        listener: (List<SelectItemVm>) -> Unit
    ) {
        val array = items.map { vm -> vm.title }.toTypedArray()
        // Titles and checked flags share the items' order, so dialog row i maps to items[i]. A row
        // is pre-checked when checkedItems holds an equal item.
        val checked = items.map { vm -> checkedItems.contains(vm) }.toBooleanArray()
        // Each tap only updates the local checked array. The listener is called once, on OK.
        AlertDialog.Builder(context, StyleIds.MaterialAlertDialogStyle)
            .setTitle(StringResources.view_select_press_to_select)
            .setMultiChoiceItems(array, checked) { _, index, isChecked ->
                checked[index] = isChecked
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener(items.filterIndexed { index, _ ->
                    checked[index]
                })
            }
            .show()
    }

    fun showSingleChoice(
        items: List<SelectItemVm>,
        checkedItem: SelectItemVm?,
        listener: (SelectItemVm?) -> Unit
    ) {
        // Changed on each tap and passed only on OK. Pressing OK without tapping reports the
        // original checkedItem, which may be null.
        var curCheckedItem: SelectItemVm? = checkedItem
        val array = items.map { vm -> vm.title }.toTypedArray()
        AlertDialog.Builder(context, StyleIds.MaterialAlertDialogStyle)
            .setTitle(StringResources.view_select_press_to_select)
            .setSingleChoiceItems(array, items.indexOf(checkedItem)) { _, which ->
                curCheckedItem = items[which]
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener(curCheckedItem)
            }
            .show()
    }

    companion object SelectDialogViewFactory : ViewBinder<SelectDialogView>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(
                LayoutIds.view_select, parent, false
            )
        }

        override fun bind(v: View): SelectDialogView {
            return SelectDialogView(
                root = v,
                inputLayout = v.findViewById(ResourceIds.layout),
                inputText = v.findViewById(ResourceIds.input),
                overlay = v.findViewById(ResourceIds.overlay_view)
            )
        }
    }
}
