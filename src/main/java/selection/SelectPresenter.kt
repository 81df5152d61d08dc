/*
 * Connects a SelectionState to a SelectDialogView. The input shows the selected items' titles, and
 * tapping the overlay opens a single- or multi-choice dialog built from the current state. The
 * rows chosen there are mapped back to items by their index, stored in the state and reported to
 * onSelectedListener, and then the input text is refreshed.
 */
package selection

import app.ui.list.BaseItemAdapter

/**
 * Презентер выбора
 */
class SelectPresenter<Item>(
    private val state: SelectionState<Item>,
    private val titleMapper: (Item) -> String
) : BaseItemAdapter<SelectDialogView>(SelectDialogView.SelectDialogViewFactory) {

    var onSelectedListener: (List<Item>) -> Unit = {}

    override fun bind(s: SelectDialogView) {
        super.bind(s)
        // Each tap rebuilds the row models from the current state, so the dialog reflects later
        // updateItems calls.
        s.onOverlayClick = {
            renderView(s)
        }
        refreshTitle()
    }

    /**
     * Replaces both items and selection, then refreshes the text. Calling it with the defaults
     * clears both.
     */
    fun updateItems(items: List<Item> = emptyList(), selectedItems: List<Item> = emptyList()) {
        state.update(items, selectedItems)
        refreshTitle()
    }

    private fun renderView(view: SelectDialogView) {
        renderItems(view)
    }

    private fun onSelected(list: List<SelectItemVm>) {
        val selectedIds = list.map { vm ->
            vm.index
        }
        // Indices are positions in state.items. For example, picked indices [0, 2] over [x, y, z]
        // give [x, z].
        val selectedItems = state.items
            .filterIndexed { index, _ ->
                selectedIds.contains(index)
            }
        state.setSelectedItems(selectedItems)
        onSelectedListener(selectedItems)
        refreshTitle()
    }

    private fun renderItems(view: SelectDialogView) {
        val items = state.items
        val selectedItems = state.selectedItems

        val itemVms = arrayListOf<SelectItemVm>()
        val selectedVms = arrayListOf<SelectItemVm>()

        items.forEachIndexed { index, item ->
            val itemVm = SelectItemVm(
                index = index,
                title = titleMapper(item)
            )
            itemVms += itemVm
            // Selection is matched by equals. A selected item missing from items gets no row, so
            // it is not preselected in the dialog.
            if (selectedItems.contains(item)) {
                selectedVms += itemVm
            }
        }

        if (state.isSingle()) {
            // Single mode preselects the first matching selected item. A null pick becomes an
            // empty list, which clears the selection.
            view.showSingleChoice(itemVms, selectedVms.firstOrNull()) { item ->
                onSelected(listOfNotNull(item))
            }
        } else {
            view.showMultiChoice(itemVms, selectedVms) { list ->
                onSelected(list)
            }
        }
    }

    /**
     * Does nothing until a view is bound. joinToString uses ", " between titles, for example "A,
     * B".
     */
    private fun refreshTitle() {
        holder?.let { h ->
            h.setInputText(state.selectedItems.joinToString { titleMapper(it) })
        }
    }

    companion object SelectPresenterFactory {
        fun <Item> create(
            isSingle: Boolean,
            initialData: List<Item>,
            selectedData: List<Item>,
            titleMapper: (Item) -> String
        ): SelectPresenter<Item> {
            return SelectPresenter(
                state = SelectionState(isSingle, initialData, selectedData),
                titleMapper = titleMapper
            )
        }
    }
}
