/*
 * Embeds a list component inside a list item to show a set of entities. createViewHolder builds
 * the component, sets its grouper and component factory, creates its view and chooses a layout
 * manager. It must therefore run before setEntities, which writes entities into the component's
 * query and refreshes it. Subclasses swap the component by overriding createList.
 */
package ui.entitylist

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.agenda.ListComponent
import app.agenda.ListWrapComponent
import app.component.BaseComponent
import app.component.factory.ComponentFactory
import app.component.factory.FullComponentFactory
import app.component.factory.SimpleComponentFactory
import app.entity5.Entity
import app.entity5.Query
import app.schedule.sections.EntityGrouper
import app.schedule.sections.SingleSectionGrouper
import list2.BaseListItem

/**
 * Adapter for lists of related entities shown through a list component.
 */
open class EntityListAdapter(
    protected val parentComponent: BaseComponent,
    private val grouper: EntityGrouper = SingleSectionGrouper(),
    private val listViewMode: ComponentFactory = FullComponentFactory(),
) : BaseListItem<List<Entity>, EntityListViewHolder>() {

    /**
     * Assigned in createViewHolder, and replaced on every call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var list: ListComponent

    open fun createList(): ListComponent {
        return ListWrapComponent(
            Query().apply {
                type = "list"
            },
            parentComponent
        )
    }

    override fun createViewHolder(ctx: Context, parent: ViewGroup?): EntityListViewHolder {
        list = createList()
        list.onCreate(null)

        list.type = null
        list.listViewFlow.grouper = grouper

        // The same factory also decides below whether the layout is a grid or a linear list.
        list.listViewFlow.refreshTracker = listViewMode

        val listView = list.getOrCreateView(ctx, parent)
        val listViewHolder = list.viewHolder
        list.onViewReady(listView)

        // With nested scrolling off, the inner list does not scroll on its own inside the outer
        // scrolling view.
        listViewHolder.list.isNestedScrollingEnabled = false
        // simple mode shows items in a two-column grid
        listViewHolder.list.layoutManager = when (listViewMode) {
            is SimpleComponentFactory -> StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            else -> LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        }

        return EntityListViewHolder(listViewHolder, list.listViewFlow)
    }

    override fun isDisplayable(data: List<Entity>): Boolean {
        // An empty entity list makes the item non-displayable.
        return data.isNotEmpty()
    }


    open fun setEntities(data: List<Entity>) {
        super.setData(data)

        // Clearing first makes this replace the previous entities instead of appending to them.
        list.query.entitiesRaw.clear()
        list.query.entitiesRaw.addAll(data)

        list.refreshModel()
    }


    /**
     * Both this and updateEntityByTypes replace the shown list with the entity's related entities
     * of the given types.
     */
    fun addEntityByTypes(entity: Entity, vararg types: String) =
        setEntities(entity.getRelatedByTypes(*types))

    fun updateEntityByTypes(entity: Entity, vararg types: String) =
        setEntities(entity.getRelatedByTypes(*types))
}
