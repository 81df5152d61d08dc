package app.list.component

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ModelItemAdapter
import app.agenda.EventListView
import app.agenda.ListComponent
import app.attach.Event
import app.collection.CollectionSource
import app.component.BaseComponent
import app.component.factory.ComponentFactory
import app.component.factory.FullComponentFactory
import app.entity5.Entity
import app.event.list.BaseListItem
import app.push2.PushMessage
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.items.AbstractItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.state.ComponentState
import timber.log.Timber

/**
 * The list view of a [ListComponent]: entities from its collection are grouped, turned into item
 * components and shown in the list between the header and footer components.
 */
typealias ListViewFlow = ListViewComponent

open class ListViewComponent(
    val listComponent: ListComponent,
    /**
     * Null puts all entities in one group without a header.
     */
    var grouper: EntityGrouper? = null,
    private val factory: (List<Entity>) -> List<BaseListItem> = { listComponent.mapEntitiesToComponents(it) },
    private val decoratorsFactory: ((Context, List<Entity>) -> List<RecyclerView.ItemDecoration>?)? = null
) : app.disposable.Trackable by listComponent {

    /**
     * Builds the item component of a single entry for the list component.
     */
    var refreshTracker: ComponentFactory = FullComponentFactory()

    private val headersAdapter = ItemAdapter<ComponentItem>()
    private val itemsAdapter = ItemAdapter<ModelItemAdapter>()
    private val footersAdapter = ItemAdapter<ComponentItem>()

    val adapter: FastAdapter<ModelItemAdapter> = FastAdapter.with(itemsAdapter)

    /**
     * Headers, items and footers in that order; the item positions that hooks get are those of
     * [adapter] alone.
     */
    private val listAdapter = ConcatAdapter(FastAdapter.with(headersAdapter), adapter, FastAdapter.with(footersAdapter))

    /**
     * Hooks are added once for each item type, the first time an item of that type is shown.
     */
    private val hookedTypes = HashSet<Int>()

    private var decorations: List<RecyclerView.ItemDecoration> = emptyList()

    private var components: List<BaseListItem> = emptyList()

    /**
     * False until the first list of items has been shown.
     */
    private var itemsShown = false

    private var modelFlow: CollectionSource? = null

    val context: Context
        get() = listComponent.getContext()

    val activity
        get() = listComponent.getCurrentActivity()

    init {
        adapter.onClickListener = { _, _, item, position -> handleItemClick(item, position) }
    }

    fun getHeadersSubject(): ItemAdapter<ComponentItem> = headersAdapter

    fun getFootersSubject(): ItemAdapter<ComponentItem> = footersAdapter

    fun getAdapter(): RecyclerView.Adapter<*> = listAdapter

    open fun bindFlows(vh: EventListView, modelFlow: CollectionSource) {
        this.modelFlow = modelFlow
        vh.list.adapter = listAdapter
        setHeaders(listComponent.headerComponents)
        setFooters(listComponent.footerComponents)
        bindItemsFlow(vh, modelFlow)
        addToComposite(
            modelFlow.getLoadState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onLoadStateViews(it, vh) }, Timber::e)
        )
    }

    open fun bindItemsFlow(vh: EventListView, modelFlow: CollectionSource) {
        addToComposite(
            modelFlow.generate(listComponent.modelThread)
                .map { entities ->
                    // Each group's header entity comes right before the group's entities.
                    val entityList = applyGrouper(entities).flatMap { group ->
                        listOfNotNull(group.sectionHeader?.toEntity(context)) + group.data
                    }
                    DataAndComponents(entities, turnIntoComponents(entityList))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    refreshItemDecorations(vh, data.entities)
                    setComponents(data.components)
                    // A later load (rows after an empty first one) brings no new load state.
                    onLoadStateViews(ComponentState.DataReady(data.entities), vh)
                }, Timber::e)
        )
    }

    open fun onLoadStateViews(state: ComponentState, vh: EventListView) {
        vh.refresher?.isRefreshing = state == ComponentState.REFRESHING
        // The empty-state views show only when the data is ready and holds nothing (the shown list,
        // when the state carries it).
        (vh.noDataContainer ?: vh.noDataText)?.visibility =
            if (state is ComponentState.DataReady && ((state.data as? List<*>) ?: modelFlow?.currentEntities()).isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun applyGrouper(entities: List<Entity>): List<EntityGroup> {
        return grouper?.group(entities) ?: listOf(EntityGroup(data = entities))
    }

    fun turnIntoComponents(entities: List<Entity>): List<BaseListItem> = factory(entities)

    /**
     * Replaces the decorations added by the previous call with those made for these entities.
     */
    fun refreshItemDecorations(vh: EventListView, entities: List<Entity>) {
        decorations.forEach { vh.list.removeItemDecoration(it) }
        decorations = decoratorsFactory?.invoke(vh.root.context, entities).orEmpty()
        decorations.forEach { vh.list.addItemDecoration(it) }
    }

    fun setComponents(components: List<BaseListItem>) {
        this.components = components
        components.forEach { addHooks(it) }
        submitItems(components.map { ModelItemAdapter(it) })
        itemsShown = true
    }

    open fun submitItems(items: List<ModelItemAdapter>) {
        FastAdapterDiffUtil.set(itemsAdapter, items)
    }

    fun setHeaders(headers: List<BaseComponent>) {
        headersAdapter.set(headers.map { ComponentItem(it) })
    }

    fun setFooters(footers: List<BaseComponent>) {
        footersAdapter.set(footers.map { ComponentItem(it) })
    }

    private fun addHooks(component: BaseListItem) {
        if (hookedTypes.add(component.hashKey())) {
            adapter.addEventHooks(component.createFlowItems(this))
            adapter.addEventHooks(component.createExtraFlowItems(this))
        }
    }

    /**
     * A click on a selectable item updates its row; any other click opens the item's default
     * action.
     */
    open fun handleItemClick(item: ModelItemAdapter, position: Int): Boolean {
        val model = item.model
        if (listComponent.isItemSelectable(model)) {
            adapter.notifyAdapterItemChanged(position)
        } else {
            model.openDefaultAction()
        }
        return true
    }

    /**
     * Restores the adapter's state (such as selections) from the saved instance state.
     */
    fun saveState(bundle: Bundle?) {
        if (bundle != null) {
            adapter.withSavedInstanceState(bundle)
        }
    }

    /**
     * "listUpdate" reloads the collection; any other event goes to the shown item components.
     */
    fun onEvent(event: Event) {
        if (event.eventType == "listUpdate") {
            modelFlow?.refresh()
        } else {
            components.forEach { it.onEvent(event) }
        }
    }

    fun onResumed() {
        components.forEach { it.onResume() }
    }

    fun onPaused() {
        components.forEach { it.onPause() }
    }

    fun onStopped() {
        components.forEach { it.onStop() }
    }

    fun hasPendingItems(): Boolean = !itemsShown

    fun hasPendingPushes(push: PushMessage): Boolean =
        components.any { it.handlePushNotification(push) }

    companion object {
        /** The list groups its entities and decorates its rows as the list component says. */
        fun create(listComponent: ListComponent): ListViewComponent = ListViewComponent(listComponent,
            EntityGrouper(listComponent::groupDataEntity), decoratorsFactory = listComponent::computeItemDecorations)
    }

    /**
     * A header or footer row showing a component's own view.
     */
    class ComponentItem(val component: BaseComponent) : AbstractItem<ComponentItem.Holder>() {

        override val layoutRes: Int
            get() = 0

        /**
         * Each component has its own row type, so its view is never bound to another component.
         */
        override val type: Int
            get() = System.identityHashCode(component)

        override var identifier: Long
            get() = System.identityHashCode(component).toLong()
            set(value) {}

        override fun createView(ctx: Context, parent: ViewGroup?): View {
            val view = component.getOrCreateView(ctx, parent)
            // The component keeps its first view, which may still sit in an earlier parent.
            (view.parent as? ViewGroup)?.removeView(view)
            return view
        }

        override fun getViewHolder(v: View): Holder = Holder(v)

        class Holder(view: View) : RecyclerView.ViewHolder(view)
    }
}
