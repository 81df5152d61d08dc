/*
 * View holder around a Spinner that keeps display strings and the selected text, and rebuilds its
 * PlaceholderSpinnerAdapter when refresh is called. Callers set the placeholder and items first,
 * then call refresh. The spinner's listener passes raw row positions, including the placeholder
 * row, and nothing-selected events to the replaceable callbacks.
 */
package spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner
import app.R
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder

class SpinnerView(
    root: View,
    val spinner: Spinner
) : ItemViewHolder(root) {
    private var selectedText: String? = null
    private val items = ArrayList<String>()
    private val adapter = PlaceholderSpinnerAdapter(context)
    var onNoItemSelected: () -> Unit = {}
    var onItemSelected: (Int) -> Unit = {}

    init {
        with(spinner) {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) = this@SpinnerView.onItemSelected(position)

                override fun onNothingSelected(parent: AdapterView<*>?) =
                    this@SpinnerView.onNoItemSelected()

            }
        }
    }

    fun hasPlaceholder() = adapter.hasPlaceholder()

    fun setItems(items: List<String>, selectedText: String?) {
        // The new items are only stored here and take effect on the next refresh.
        this.selectedText = selectedText
        this.items.clear()
        this.items.addAll(items)
    }

    fun setPlaceholder(placeholder: String?) = adapter.setPlaceholder(placeholder)

    fun refresh() {
        with(adapter) {
            this.clear()
            // This is the adapter's setItems, which puts its placeholder in front of the holder's
            // items.
            this.setItems(items)
            spinner.adapter = this@with
            // Skip the placeholder row when selecting the current item
            val offset = if (hasPlaceholder())
                1 else 0
            // indexOf searches the list without the placeholder, hence the offset. Text that is
            // not found gives -1 plus the offset.
            spinner.setSelection(items.indexOf(selectedText) + offset)
        }
    }

    companion object Factory : ViewBinder<SpinnerView>() {
        /**
         * The view is inflated without being attached, and the parent only supplies the layout
         * params.
         */
        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
            LayoutInflater
                .from(ctx)
                .inflate(R.layout.partial_input_spinner, parent, false)

        override fun bind(v: View) = SpinnerView(
            root = v,
            spinner = v.findViewById<AppCompatSpinner>(R.id.spinner)
        )

    }

}
