/*
 * Turns a collection stream into grouped, filtered list rows with collapsible tree nodes. Each
 * emission is re-run through the entity tree and the access filter on a single background
 * scheduler whenever expandTrigger fires. Grouping inserts each group's header entity before its
 * data, and the rows become components applied on the main thread together with fresh decorations.
 * Clicking an item that has a menu removes its node and fires the trigger, which re-filters the
 * latest entities. Headers either scroll with the list or sit in a fixed container, depending on a
 * setting.
 */
package app.list.ui

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.agenda.EventListView
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.entitytree.EntityTree
import app.entity5.Entity
import app.event.list.BaseListItem
import app.list.component.DataAndComponents
import app.list.component.ListViewComponent
import logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper
import app.session.UserManager
import app.settings.SettingsManager
import app.state.ComponentState
import app.adapter.ModelItemAdapter

class GroupedListComponent(
    listComponent: ListComponent,
    grouper: (List<Entity>) -> List<EntityGroup>,
    componentFactory: (List<Entity>) -> List<BaseListItem>,
    decoratorsFactory: (Context, List<Entity>) -> List<RecyclerView.ItemDecoration>?
) : ListViewComponent(listComponent,
    EntityGrouper(grouper), componentFactory, decoratorsFactory) {

    /**
     * Starts with a value, so every new entity list is filtered at once without waiting for a
     * click.
     */
    private val expandTrigger: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)

    /**
     * Holds the tree that applyFilters resets through setItems and that handleItemClick edits by
     * removing nodes.
     */
    private val entityTree: EntityTree = EntityTree()

    // Drops entities restricted to authorized or anonymous users that don't match the current user.
    private fun filterAccessibleEntities(nonFiltered: List<Entity>): List<Entity> {
        val isAuthorized = UserManager.instance.isAuthorized
        // An entity is hidden only if it has one of the two params and the rule fails. For
        // example, isAuthorizedOnly=true with an anonymous user is hidden, while an entity with
        // neither param always stays.
        val hidden = nonFiltered.filter { entity ->
            val hasAccessRule = entity.hasParam("isAuthorizedOnly") || entity.hasParam("isAnonymousOnly")
            val authorizedOnlyDenied = entity.getBoolean("isAuthorizedOnly") && !isAuthorized
            val anonymousOnlyDenied = entity.getBoolean("isAnonymousOnly") && isAuthorized
            hasAccessRule && (anonymousOnlyDenied || authorizedOnlyDenied)
        }
        // minus removes every element equal to a hidden entity.
        return nonFiltered.minus(hidden)
    }

    private fun applyFilters(nonTreedEntities: List<Entity>): List<Entity> {
        // setItems must run before visibleItems is read, so that the visible list reflects these
        // entities.
        entityTree.setItems(nonTreedEntities)
        val nonFiltered = entityTree.visibleItems
        return filterAccessibleEntities(nonFiltered)
    }

    override fun bindItemsFlow(vh: EventListView, modelFlow: CollectionSource) {
        val disposable =
             modelFlow.generate(this.listComponent.modelThread)
                .switchMap { entities ->
                    expandTrigger
                    .observeOn(Schedulers.single())
                    .map {
                        applyFilters(entities)
                    }
                }
                .map { filtered ->
                    val componenntEntities = ArrayList<Entity>()
                    val groups = applyGrouper(filtered)
                    for(group in groups)  {
                        // For example, a group with header H and data [a, b] adds [H's entity, a,
                        // b], and a group without a header adds only [a, b].
                        val items = listOfNotNull(group.sectionHeader?.toEntity(activity)).plus(group.data)
                        componenntEntities.addAll(items)
                    }
                    // Decorations receive the filtered entities without headers, while components
                    // are built from the list that includes the header entities.
                    DataAndComponents(filtered, turnIntoComponents(componenntEntities))
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ data ->
            refreshItemDecorations(vh, data.entities)
            setComponents(data.components)
        }, Logger::logError)
        addToComposite(disposable)
    }

    override fun handleItemClick(item: ModelItemAdapter, position: Int): Boolean {
        if (item.model.hasMenu()) {
            // Returns true to consume the click. Items without a menu fall through to the
            // inherited handling.
            entityTree.removeNode(item.model.entity)
            expandTrigger.onNext(Unit)
            return true
        }
        return super.handleItemClick(item, position)
    }

    override fun bindFlows(vh: EventListView, modelFlow: CollectionSource) {
        super.bindFlows(vh, modelFlow)
        // The animator and headers are set after the base flows are bound.
        vh.list.setItemAnimator(DefaultItemAnimator())
        addChildViews(vh)
    }

    fun addChildViews(vh: EventListView) {
        if (SettingsManager.instance.isDisableMenuHeaderScroll) {
            val hvg = vh.nonScrollableHeaders
            val ctx = vh.root.context
            // Clears the list headers so the components appear only in the fixed container.
            // nonScrollableHeaders is nullable, and when it is null the header views are created
            // but not added.
            setHeaders(emptyList())
            for (component in listComponent.headerComponents) {
                val headerView = component.getOrCreateView(ctx, hvg)
                hvg?.addView(headerView)
            }
        } else {
            setHeaders(listComponent.headerComponents)
        }
    }


    /**
     * Does nothing for any state, which replaces the inherited load-state handling.
     */
    override fun onLoadStateViews(state: ComponentState, vh: EventListView) {

    }
}
