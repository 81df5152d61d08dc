/*
 * Stacks several DebugItem rows in one vertical LinearLayout and passes each lifecycle call to
 * every child in constructor order. As a DebugItem itself, a section can go wherever a single row
 * can.
 */
package section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import item.DebugItem

/** A group of debug menu rows shown one under the other; the lifecycle reaches each of them. */
class ItemSection(vararg items: DebugItem) : DebugItem {

    /**
     * Copies the vararg array into a List, which fixes the order for both view creation and
     * lifecycle calls.
     */
    private val items = items.toList()

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Each child creates its view with this layout as parent and is added in order; with no
        // items the section is an empty layout of wrap-content height.
        items.forEach { layout.addView(it.createView(inflater, layout)) }
        return layout
    }

    override fun onDestroy() = items.forEach { it.onDestroy() }

    override fun onDismiss() = items.forEach { it.onDismiss() }

    override fun onResume() = items.forEach { it.onResume() }

    override fun onPause() = items.forEach { it.onPause() }

    override fun onStart() = items.forEach { it.onStart() }

    override fun onStop() = items.forEach { it.onStop() }
}
