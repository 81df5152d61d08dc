/*
 * Shows places related to the parent's entity as list rows; by default these are the parent
 * entity's related entities of type "place", each wrapped as a Venue. At construction every venue
 * becomes a query, a list item and an adapter. Each call to buildItems asks every adapter for a
 * new view holder, binds it and returns its root view.
 */
package app.place

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.adapter.ModelItemAdapter
import app.component.ViewComponent
import app.entity5.Query
import app.event.list.BaseListItem
import app.event.list.PlaceItem
import app.place2.Venue
import app.ui.list2.ListPanel
import td.LayoutFactory
import td.PlainLayout

class PlaceListSection(
        parent: ViewComponent,
        places: List<Venue> = parent.componentObject
                .entity
                .getRelatedByType("place")
                .map(::Venue),
        listCreator: LayoutFactory = PlainLayout()
) : ListPanel(parent, listCreator) {

    private val items = places
            .map(::Query)
            .map {
                PlaceItem(it, parent)
            }
            .map(::ModelItemAdapter)

    /**
     * The cast requires each adapter's model to be a BaseListItem.
     */
    init {
        // Registers the list items as children of the parent component.
        parent.addChildren(items.map { it.model as BaseListItem })
    }

    override fun hasContent(): Boolean {
        return items.isNotEmpty()
    }

    override fun buildItems(ctx: Context, parent: ViewGroup): List<View> {
        return items.map {
            val holder = it.getViewHolder(parent)
            it.bindViewHolder(holder, ArrayList())
            holder.root
        }
    }
}
