/*
 * Shows a list of text values as item views in a divided linear layout, styling each new view with
 * the current styler. setValues keeps the item list in step with the values, and updateItems
 * mirrors those changes into the layout only when a holder exists; when a holder is bound later,
 * onViewBound adds views for every stored item.
 */
package ui.textlist

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.textfield.TextItem
import app.ui.extensions.removeViews
import app.ui.list.BaseItemAdapter
import ui.dividers.DividedLinearHolder
import ui.text.DarkTextStyle
import ui.text.TextStyle

class TextListAdapter: BaseItemAdapter<DividedLinearHolder>(DividedLinearHolder) {

    private val items = ArrayList<TextItem>()
    /**
     * Must be set before the holder is created, since updateItems passes it to each new item view.
     */
    private var styler: (TextView)->Unit = NoOpStyler

    private fun updateItems(toAdd: List<TextItem>, toDelete: List<TextItem>) {
        holder?.let { holder->
            val ctx = holder.context

            val views = toAdd.map { it.createWithStyler(ctx, holder.linearLayout, styler) }
            holder.addItemViews(*views.toTypedArray())
            holder.linearLayout.removeViews(toDelete.mapNotNull { it.holder?.requireRootView() })
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): DividedLinearHolder {
        // Defaults to a single DarkTextStyle run through StylerChain.
        return bindWithStylers(ctx, parent, DarkTextStyle())
    }

    fun bindWithStyler(ctx: Context, group: ViewGroup?, styler: (TextView)->Unit): DividedLinearHolder {
        this.styler = styler
        return super.createView(ctx, group)
    }

    fun bindWithStylers(ctx: Context, parent: ViewGroup?, vararg stylers: TextStyle): DividedLinearHolder {
        this.styler = StylerChain(stylers)
        return super.createView(ctx, parent)
    }

    fun setValues(values: List<CharSequence>) {
        val newSize = values.size
        val oldSize = items.size

        // Existing items are reused, missing ones are created and surplus ones at the end are removed
        val toUpdate = items.take(newSize)
        // Example: with 3 items and 5 values, the first 3 get new text, items for values 3 and 4
        // are added, and none are deleted; with 5 items and 2 values, the first 2 are updated and
        // the last 3 are deleted.
        val toAdd = (0 until Math.max(newSize - oldSize, 0)).map {
            val idx = oldSize + it
            TextItem(values[idx])
        }
        val toDelete = items.takeLast(Math.max(oldSize - newSize, 0))

        toUpdate.forEachIndexed { i,it ->
            it.setText(values[i])
        }

        items.addAll(toAdd)
        items.removeAll(toDelete)

        updateItems(toAdd, toDelete)
    }

    fun hasAnyChecked(): Boolean {
        // True when at least one item has text.
        return items.any { it.hasText() }
    }

    private class StylerChain(private val stylers: Array<out TextStyle>): (TextView)->Unit {
        override fun invoke(tv: TextView) {
            stylers.forEach { it.apply(tv) }
        }
    }

    override fun onViewBound(v: DividedLinearHolder) {
        super.onViewBound(v)
        updateItems(items, emptyList())
    }

    private object NoOpStyler : (TextView)->Unit {
        override fun invoke(p1: TextView) {
        }
    }
}
