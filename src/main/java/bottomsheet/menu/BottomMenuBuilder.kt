/*
 * Collects menu items, an optional title and an item-select callback, then copies them into a new
 * BottomMenuDialog on each buildDialog call. The setters return the builder so calls chain, and
 * show builds a fresh dialog and shows it through the given FragmentManager.
 */
package bottomsheet.menu

import android.os.Bundle
import androidx.fragment.app.FragmentManager

class BottomMenuBuilder {
    private val menuItems = ArrayList<BottomMenuItem>()
    private var title: String? = null

    private var onItemSelect: (BottomMenuItem) -> Unit = NoOpItemSelectAction
    private var onCancel: () -> Unit = NoOpCancelAction

    fun buildDialog(): BottomMenuDialog {
        val dialog = BottomMenuDialog()

        val bundle = Bundle()
        // The title travels in the fragment arguments under the key that BottomMenuDialog reads in
        // onCreateView; a null title is stored as null, and the dialog then shows no title row.
        bundle.putString("ARGUMENT_MENU_TITLE", title)
        dialog.arguments = bundle
        dialog.setOnItemSelect(onItemSelect)
        // The dialog gets this builder's own list, not a copy.
        dialog.setItems(menuItems)
        dialog.setOnCancel(onCancel)

        return dialog
    }

    fun show(fm: FragmentManager, tag: String? = null) {
        buildDialog().show(fm, tag)
    }

    /**
     * Appends in iteration order and keeps duplicates, so adding the same item twice gives two
     * rows.
     */
    fun addItems(bottomMenuItems: Collection<BottomMenuItem>): BottomMenuBuilder = apply {
        menuItems.addAll(bottomMenuItems)
    }

    fun setOnItemSelect(onItemSelectAction: (BottomMenuItem) -> Unit): BottomMenuBuilder = apply {
        this.onItemSelect = onItemSelectAction
    }

    fun setTitle(title: String?): BottomMenuBuilder = apply {
        this.title = title
    }

    private object NoOpCancelAction : () -> Unit {
        override fun invoke() {
            // NOOP
        }
    }

    private object NoOpItemSelectAction : (BottomMenuItem) -> Unit {
        override fun invoke(@Suppress("UNUSED_PARAMETER") item: BottomMenuItem) {
            // NOOP
        }
    }
}
