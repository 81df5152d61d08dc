/*
 * Single-choice list dialog built fluently. The caller gets an instance from Factory.create with
 * the items, chains the setters, then shows it. Labels are mapped from the items only in
 * onCreateDialog, so the label mapper must be set before the dialog is created. Tapping a row only
 * records checkedIndex; the listener hears about the choice only when OK is pressed.
 */
package app.json

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.dialog.Dialogs

class SingleChoiceDialog<T> : AppCompatDialogFragment() {

    private var items: List<T> = ArrayList()
    /**
     * -1 means nothing is preselected. OK reports items[checkedIndex] only when it is a valid
     * position; otherwise it just dismisses.
     */
    private var checkedIndex = -1
    private var labels = ArrayList<String>()

    private var listener: ItemChosenListener<in T>? = null
    private var title: String = ""
    private var labelMapper: (T) -> String = { it.toString() }

    /**
     * Only records the tapped row; nothing is reported until the positive button is pressed.
     */
    private fun onItemSelected(di: DialogInterface, which: Int) {
        this.checkedIndex = which
    }

    /**
     * The index check guards both the "nothing preselected" value -1 and an index set out of range
     * through setCheckedIndex.
     */
    private fun onPositiveClick(di: DialogInterface, which: Int) {
        if (checkedIndex in items.indices) {
            this.listener?.onItemChosen(items[checkedIndex], checkedIndex)
        }
        this.dismiss()
    }

    fun setCheckedIndex(index: Int) = apply {
        this.checkedIndex = index
    }

    /**
     * An item not in the list falls back to index 0. With items [a, b, c], setCheckedItem(d) gives
     * indexOf -1 and preselects a. It must run after create has set the items.
     */
    fun setCheckedItem(checkedItem: T?): SingleChoiceDialog<T> {
        val idx = items.indexOf(checkedItem)
        return setCheckedIndex(if (idx >= 0) idx else 0)
    }

    fun setListener(listener: ItemChosenListener<in T>) = apply {
        this.listener = listener
    }

    fun setLabelMapper(mapper: (T) -> String) = apply {
        this.labelMapper = mapper
    }

    fun setMapper(mapper: (T) -> String) = setLabelMapper(mapper)

    /**
     * A null item leaves nothing preselected.
     */
    fun setChecked(checkedItem: T?) = apply {
        if (checkedItem != null) setCheckedItem(checkedItem)
    }

    /**
     * Adapts a lambda to ItemChosenListener; it replaces any listener set earlier.
     */
    fun setListener(listener: (T, Int) -> Unit) = setListener(object : ItemChosenListener<T> {
        override fun onItemChosen(item: T, pos: Int) = listener(item, pos)
    })

    /**
     * Wraps the other fragment's listener by forwarding each choice to onChoice.
     */
    fun setListener(listener: SingleChoiceDialogFragment.SingleChoiceDialogFragmentListener<in T>) =
        setListener { item: T, pos: Int -> listener.onChoice(item, pos) }

    fun setTitle(title: String): SingleChoiceDialog<T> {
        this.title = title
        return this
    }

    /**
     * Stretches the OK button to the full width of its row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog as AlertDialog
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The current checkedIndex is passed as the initial radio selection, so setters must run
     * before the dialog is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        labels = ArrayList(items.map(labelMapper))

        val builder = Dialogs.material(requireContext())
                .setTitle(title)
                .setSingleChoiceItems(labels.toTypedArray(), checkedIndex, this::onItemSelected)
                .setPositiveButton(android.R.string.ok, this::onPositiveClick)
                .setCancelable(isCancelable)

        // A Cancel button is shown only when the fragment is cancelable. Its null listener just
        // lets the dialog close without reporting a choice.
        if (isCancelable) {
            builder.setNegativeButton(android.R.string.cancel, null)
        }
        return builder.create()
    }

    interface ItemChosenListener<T> {
        fun onItemChosen(item: T, pos: Int)
    }

    /**
     * create is the only place that fills items; a dialog made with the plain constructor shows an
     * empty list.
     */
    companion object Factory {
        val factory get() = this

        fun <T> create(items: List<T>): SingleChoiceDialog<T> {
            val dialog = SingleChoiceDialog<T>()
            dialog.items = items
            return dialog
        }
    }
}
