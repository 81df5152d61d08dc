/*
 * Adapts the shared list view component into a selectable picker list. A PickerBase strategy
 * configures the adapter's select extension once items are bound, and it syncs item states before
 * every submission. Row clicks only redraw the touched row.
 */
package app.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ModelItemAdapter
import app.agenda.EventListView
import app.collection.CollectionSource
import app.entity5.Entity
import app.event.list.BaseListItem
import app.list.component.ListViewComponent
import app.picker3.PickerBase
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper
import com.mikepenz.fastadapter.select.getSelectExtension

class SelectionListAdapter(
    listComponent: PickerListComponent,
    private val pickStrategy: PickerBase,
    grouper: (List<Entity>) -> List<EntityGroup>,
    componentFactory: (List<Entity>) -> List<BaseListItem>,
    decoratorsFactory: (Context, List<Entity>) -> List<RecyclerView.ItemDecoration>
) : ListViewComponent(listComponent, GrouperAdapter(grouper), componentFactory, decoratorsFactory) {

    /**
     * Calls super first, so the base binding runs before the select extension is fetched and
     * handed to the strategy. The cast is unchecked because the extension's generic type cannot be
     * checked at runtime.
     */
    override fun bindItemsFlow(view: EventListView, modelFlow: CollectionSource) {
        super.bindItemsFlow(view, modelFlow)

        @Suppress("UNCHECKED_CAST")
        pickStrategy.configureExtension(adapter.getSelectExtension() as com.mikepenz.fastadapter.select.SelectExtension<app.recycler.ModelItem<*, *>>)
    }

    /**
     * Redraws only the clicked row and returns true for every click, without calling the base
     * handler.
     */
    override fun handleItemClick(item: ModelItemAdapter, position: Int): Boolean {
        adapter.notifyAdapterItemChanged(position)
        return true
    }

    override fun submitItems(items: List<ModelItemAdapter>) {
        pickStrategy.syncItemStates(items)

        super.submitItems(items)
    }

    private class GrouperAdapter(
        private val function: (List<Entity>) -> List<EntityGroup>
    ) : EntityGrouper {
        override fun group(list: List<Entity>): List<EntityGroup> {
            return function.invoke(list)
        }
    }
}
