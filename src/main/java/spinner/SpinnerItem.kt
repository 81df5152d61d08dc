/*
 * List item that binds a SpinnerView to a SpinnerState. createHolder puts the placeholder, the
 * mapped items and the current selection into the view. bind sends the view's row selections back
 * here, where the state's selected element is updated before the replaceable onItemSelected or
 * onNoItemSelected callback runs.
 */
package spinner

import android.content.Context
import android.view.ViewGroup
import app.ui.list.BaseItemAdapter

class SpinnerItem<T>(
    private val interactor: SpinnerState<T>,
    private val mapper: (T) -> String = { it.toString() }
) : BaseItemAdapter<SpinnerView>(SpinnerView.Factory) {
    var onItemSelected: (T) -> Unit = {}
    var onNoItemSelected: () -> Unit = {}

    companion object Factory {
        /**
         * This uses the default toString mapper.
         */
        fun <T> create(data: List<T>, initialSelected: T?, placeholder: String?) = SpinnerItem(
            interactor = SpinnerState(
                data, initialSelected, placeholder)
        )
    }

    private fun onInnerItemSelected(position: Int) {
        // The placeholder row clears the selection.
        if (interactor.hasPlaceholder() && position == 0) {
            interactor.selected = null
            onNoItemSelected()
        } else {
            val dataPosition = toDataPosition(position)
            // A position outside the list gives null, which counts as no selection.
            val item = interactor.visibleItems
                    .getOrNull(dataPosition)
            interactor.selected = item
            if (item != null) {
                onItemSelected(item)
            } else onNoItemSelected()
        }

    }

    // The placeholder occupies the first spinner row, so data indices are shifted by one
    private fun toDataPosition(innerPosition: Int) = if (interactor.hasPlaceholder())
        innerPosition - 1 else innerPosition

    override fun createHolder(ctx: Context, parent: ViewGroup?): SpinnerView {
        return super.createHolder(ctx, parent).apply {
            // The placeholder has to be set before refresh, because the adapter adds it in front
            // only when refresh fills the rows.
            setPlaceholder(interactor.placeholder)
            setItems(
                    items = interactor.visibleItems.map(mapper),
                    selectedText = interactor.selected?.let(mapper)
            )
            refresh()
        }
    }

    override fun bind(holder: SpinnerView) {
        super.bind(holder)
        with(holder) {
            onItemSelected = this@SpinnerItem::onInnerItemSelected
            // The lambda reads this item's callback when the event fires, so a callback assigned
            // after bind is still used.
            onNoItemSelected = {
                this@SpinnerItem.onNoItemSelected()
            }
        }
    }
}
