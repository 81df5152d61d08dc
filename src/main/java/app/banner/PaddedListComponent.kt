/*
 * Centers the footer's items by padding the list equally on the left and right. The padding is
 * worked out after each submission, on a later main-thread message, and assumes every item is as
 * wide as the root is tall.
 */
package app.banner

import app.agenda.ListComponent
import app.agenda.EventListView
import app.entity5.Entity
import app.event.list.BaseListItem
import app.layoutitem.LayoutitemList
import app.list.component.ListViewComponent
import app.state.ComponentState
import kotlin.math.max

class PaddedListComponent(
    listComponent: ListComponent,
    componentFactory: (List<Entity>) -> List<BaseListItem>
) : ListViewComponent(listComponent, factory = componentFactory) {

    // Pads the list on both sides so that n square items end up centered
    private fun applyPadding(n: Int) {
        val totalHeight = listComponent.mViewHolder.root.measuredHeight
        val totalWidth = listComponent.mViewHolder.root.measuredWidth
        // Example: a root 1000px wide and 200px tall with 3 items needs 600px, so each side gets
        // 200px. If the items need more than the width, the padding is 0.
        val targetWidth = n * totalHeight
        val horizontal = max((totalWidth - targetWidth) / 2, 0)
        listComponent.mViewHolder.list.setPadding(horizontal, 0, horizontal, 0)
    }

    private fun scheduleCenterPadding(n: Int) {
        listComponent.mViewHolder.list.post { applyPadding(n) }
    }

    override fun submitItems(items: List<LayoutitemList>) {
        super.submitItems(items)
        scheduleCenterPadding(items.size)
    }

    /**
     * Left empty, so load-state changes do not touch any loading or empty views.
     */
    override fun onLoadStateViews(state: ComponentState, vh: EventListView) {}
}
