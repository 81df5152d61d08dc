/*
 * Section that shows a spinner over a typed data list. Each element is mapped to display text, and
 * a placeholder row can be added in front. createView inflates the spinner view and routes its row
 * selections to onInnerItemSelected, which turns row positions back into data elements and calls
 * the selection callbacks. onBindView then fills a BooleanPlaceholderAdapter and selects the
 * initial element.
 */
package spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.component.ViewComponent
import app.place.BaseSection

class SpinnerComponent<T>(
        parentComponent: ViewComponent,
        private val placeholder: String? = null,
        private val data: List<T>,
        private val initialSelected: T? = null,
        private val mapper: (T) -> String = { it.toString() },
        private val spinnerLayout: Int = R.layout.spinner_dropdown_item,
        private val onItemSelected: (T) -> Unit = {},
        private val onNoItemSelected: () -> Unit = {}
) : BaseSection(parentComponent) {
    private var spinnerView: SpinnerView? = null
    // The display strings are mapped once when the section is built.
    private val items = data.map(mapper)
    private var selected = initialSelected

    // The placeholder comes first and the mapped items follow, which is the row order
    // toDataPosition expects.
    private val displayItems
        get() = listOfNotNull(placeholder) + items

    private val hasPlaceholder
        get() = placeholder != null

    // The placeholder occupies the first spinner row, so data indices are shifted by one
    private fun toDataPosition(innerPosition: Int) = if (placeholder != null)
        innerPosition - 1
    else innerPosition

    private fun onInnerItemSelected(position: Int) {
        // The placeholder row means nothing is chosen.
        if (hasPlaceholder && position == 0) {
            selected = null
            onNoItemSelected()
        } else {
            val dataPosition = toDataPosition(position)
            // getOrNull turns any position outside data into null, and null is handled as no
            // selection.
            val item = data.getOrNull(dataPosition)
            selected = item
            if (item == null) onNoItemSelected() else onItemSelected(item)
        }

    }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View =
            SpinnerView.Factory.inflate3(ctx, parent).apply {
                onItemSelected = this@SpinnerComponent::onInnerItemSelected
                spinnerView = this
            }.let { root = it.itemView; root }

    override fun onBindView(view: View) {
        super.onBindView(view)
        with(view.context) {
            val adapter = BooleanPlaceholderAdapter(
                    context = this,
                    resource = spinnerLayout,
                    placeholderEnabled = hasPlaceholder
            )
            adapter.addAll(displayItems)
            spinnerView?.spinner?.adapter = adapter
            val offset = if (hasPlaceholder) 1 else 0
            // indexOf gives -1 when initialSelected is null or not in data, so with a placeholder
            // the placeholder row 0 is selected. For example, data [x, y, z] with y initially
            // selected and a placeholder gives row 2.
            spinnerView?.spinner?.setSelection(data.indexOf(initialSelected) + offset)
        }
    }

}
