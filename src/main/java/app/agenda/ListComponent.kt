/*
 * Shows a query's entities as a RecyclerView list and feeds list events, refreshes and scroll
 * paging into a lazily built ListViewFlow. The view is built in a fixed order: createView inflates
 * the layout, creates the view holder and sets up the RecyclerView, then onViewReady wires the
 * refresh controls, subscribes to filters and content, binds the flows and adds paging. Refreshes
 * from entity deletions, pull-to-refresh, the no-data button and an optional "mine" subject are
 * merged into one refresh signal. Data can be grouped into sections, and each query becomes a list
 * item through the flow's refresh tracker.
 */
package app.agenda

import accessfilter.EntityStore
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionFactory
import app.api2.DeviceEventListener
import app.attach.Event
import app.colors.ThemeManager
import app.colors.ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR
import app.colors.ThemeManager.ColorType.GRADIENT_END_COLOR
import app.colors.ThemeManager.ColorType.GRADIENT_START_COLOR
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.Query
import app.event.EventPermissions
import app.event.list.BaseListItem
import app.event.workshop.EventWorkshopComponent
import app.filter.FilterObject
import app.list.component.ListViewFlow
import app.listing.DividerFactory
import app.options.menu.OptionItem
import app.permissions.PermissionChecker
import app.push2.PushMessage
import app.res.AppResources
import app.res.LayoutIds
import app.res.StringResources
import app.schedule.sections.DateSectionGrouper
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper
import app.schedule.sections.NoteSectionGrouper
import app.schedule.sections.TypeSectionGrouper
import app.sectioning.ScrollStateListener
import app.settings.SettingsManager
import app.util2.EndlessScrollListener
import io.reactivex.android.schedulers.AndroidSchedulers
import entitylist.EntityListComponent

/**
 * Компонент для отображения списка сущностей
 */
open class ListComponent(
        obj: Query,
        parent: BaseComponent?
) : EntityListComponent(obj, parent),
        DeviceEventListener {

    /**
     * Inflated by createView; subclasses override it to use another layout with the same view
     * holder.
     */
    protected open val layoutResId: Int = LayoutIds.component_list

    /**
     * Set only in createView, so reading it (or viewHolder) before createView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewHolder: EventListView
    val viewHolder: EventListView get() = mViewHolder
    /** The list's own component params (e.g. isEventList). */
    val config get() = componentObject
    /** The list's query (its component object), with its filters. */
    val query: Query @JvmName("queryValue") get() = componentObject as Query
    /**
     * Read by createLayoutManager; subclasses override it to scroll horizontally.
     */
    open val layoutOrientation: Int
        get() = LinearLayoutManager.VERTICAL

    /**
     * Holds the timeline component first when a filter has a "current_time" sub-filter, otherwise
     * starts empty; addHeaderComponents appends after it. It is computed once, during
     * construction.
     */
    val headerComponents: ArrayList<BaseComponent> = ArrayList(ArrayList<BaseComponent>(
            findCurrentTimeComponent()
                    ?.let { listOf(it) }
                    ?: emptyList()
    ))
    val footerComponents: ArrayList<BaseComponent> = ArrayList()

    /**
     * Null unless some filter has a "mine" sub-filter; createRefreshSignal drops it when null.
     */
    private val emptyStateSubject = createEmptyStateSubject()
    /**
     * Emits on each "SPECIAL_ENTITY_DELETED" event; as a BehaviorSubject it replays the last
     * emission to any later subscriber.
     */
    private val entityDeletedSubject: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Pull-to-refresh and the no-data refresh button both push into this subject.
     */
    val refreshSubject: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * Receives the page number reported by the endless scroll listener added in onViewReady.
     */
    val scrollPositionSubject: io.reactivex.subjects.BehaviorSubject<Int> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Built on first access through the overridable createHowToListView; onCreate is usually the
     * first access.
     */
    val listViewFlow: ListViewFlow by lazy { createHowToListView() }
    val listAdapter: RecyclerView.Adapter<*> get() = listViewFlow.getAdapter()
    /**
     * Read from params, not from config; a missing key means false.
     */
    val isEventList: Boolean
        get() = params.getBoolean("isEventList", false)
    val isPosterList: Boolean
        get() = params.getBoolean("isPosterList", false)

    /**
     * Takes the first filter that has a "current_time" sub-filter and builds a timeline component
     * from it; returns null when there is none.
     */
    private fun findCurrentTimeComponent(): BaseComponent? {
        return params
                .filters
                .map { it.findSubFilter("current_time") }
                .filterNotNull()
                .firstOrNull()
                ?.let { TimelineComponentFactory.createComponent(this, it) }
    }

    /**
     * Event lists whose global function "updateEventsFromServer" is allowed get a generated
     * collection driven by EventsLoader; every other list keeps the parent's source.
     */
    override fun createModelFlow(): CollectionSource {
        return if (isEventList && PermissionChecker.allowsGlobalFunction("updateEventsFromServer")) {
            createEventsUpdateFlow()
        } else {
            super.createModelFlow()
        }
    }

    private fun createEventsUpdateFlow(): CollectionSource {
        return GeneratedCollection.create(this, generator = EventsLoader(params))
    }

    /**
     * The merged stream emits whenever any non-null subject emits.
     */
    override fun createRefreshSignal(): io.reactivex.Observable<Unit> {
        return io.reactivex.Observable.merge(listOfNotNull(emptyStateSubject, entityDeletedSubject, refreshSubject))
    }

    private fun createEmptyStateSubject(): io.reactivex.subjects.BehaviorSubject<Unit>? {
        return if (params.filters.any { it.findSubFilter("mine") != null }) {
            io.reactivex.subjects.BehaviorSubject.create<Unit>()
        } else {
            null
        }
    }

    protected open fun createHowToListView(): ListViewFlow {
        return ListViewFlow.create(this)
    }

    /**
     * Read only once, in onViewReady, to enable or disable the swipe refresher.
     */
    open val isRefreshEnabled: Boolean
        get() = modelFlow.canLoadMore()

    override fun onEvent2(eventObject: Event) {
        dispatchEventToRoot(eventObject)
    }

    fun addFooterComponents(footerComponents: List<BaseComponent>) {
        this.footerComponents.addAll(footerComponents)
    }

    fun addHeaderComponents(headerComponents: List<BaseComponent>) {
        this.headerComponents.addAll(headerComponents)
    }

    /**
     * Runs after super.onCreate and passes the same bundle, which may be null.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        listViewFlow.saveState(bundle)
    }

    override fun onResume() {
        super.onResume()

        listViewFlow.onResumed()
    }

    /**
     * Lets the parent handle the event first, then routes it by type; any type not listed is
     * forwarded to the flow.
     */
    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)
        when (eventObject.eventType) {
            "notesIsUpdated" -> {
                // When note mode is off, note updates are dropped.
                if (SettingsManager.getInstance().isNoteModeEnabled)
                    listViewFlow.onEvent(eventObject)
            }
            "filterEventTime" -> {
                // eventData must be a FilterObject, otherwise the cast throws ClassCastException.
                applyNewFilter(eventObject.eventData as FilterObject)
            }
            "listUpdate" -> {
                // Lists whose content matcher accepts "menu" reload the whole model instead of
                // letting the flow handle the update.
                if (isEntityTypeAllowed("menu")) {

                    update()
                } else {

                    listViewFlow.onEvent(eventObject)
                }
            }
            "NOTE_CLICK" -> {
                if (SettingsManager.getInstance().isNoteModeEnabled)
                    listViewFlow.onEvent(eventObject)
            }
            "SPECIAL_ENTITY_DELETED" -> {
                // Signals a refresh and still forwards the event so the flow can react to it.
                entityDeletedSubject.onNext(Unit)
                listViewFlow.onEvent(eventObject)
            }
            else ->
                listViewFlow.onEvent(eventObject)
        }
    }

    override fun onStop() {
        super.onStop()
        listViewFlow.onPaused()
    }

    /**
     * Returns false when there is no content type matcher.
     */
    private fun isEntityTypeAllowed(type: String): Boolean {
        return getContentTypeMatcher()
                ?.matches(type)
                ?: false
    }

    /**
     * Returns zero to two buttons. The filter button appears only for a positive
     * filterComponentId, and the plus button only when the list may be edited. For example, an id
     * of 0 with edit rights gives just the plus button.
     */
    open fun createFilterButtons(): List<OptionItem> {
        val filterId: Int? = componentObject.getInt("filterComponentId").takeIf { it > 0 }
        return listOfNotNull(
                filterId?.let { OptionItem.create(AppResources.ic_filter_settings, { openFilter(it) }) },
                EventPermissions.canEditList(this)
                        .takeIf { it }
                        ?.let { OptionItem.create(AppResources.ic_plus, { onAddEventClick() }) }
        )
    }

    /**
     * A non-blank "emptyContentMessage" wins. Otherwise the text is no_data when there is no
     * request entity, and refresh when there is one.
     */
    protected open fun getEmptyMessage(): String {
        return componentObject
                .getString("emptyContentMessage")
                .takeIf { !it.isBlank() }
                ?: getString(
                        if (!hasRequestEntity()) StringResources.no_data
                        else StringResources.refresh
                )
    }

    /**
     * A null divider is dropped, so the result may be empty.
     */
    open fun createDecorations(ctx: Context, entities: List<Entity>): List<RecyclerView.ItemDecoration> {
        return listOfNotNull(
                DividerFactory.createForList(ctx, this)
        )
    }

    /** The decorations under the name the list adapters take them by. */
    open fun computeItemDecorations(ctx: Context, entities: List<Entity>): List<RecyclerView.ItemDecoration> =
            createDecorations(ctx, entities)

    /** Reloads the list's data. */
    fun update() = refreshModel()

    /**
     * Event and poster lists reload their model after the flow is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        listViewFlow.onStopped()
        if (isEventList || isPosterList) {
            update()
        }
    }

    /**
     * The layout is inflated with attachToRoot false and returned. The holder must exist before
     * setupRecyclerView and bindEmptyView, since both read it; update is passed as its refresh
     * callback.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(ctx)
        val view = inflater.inflate(layoutResId, parent, false)

        mViewHolder = EventListView(view, ::update)
        setupRecyclerView(mViewHolder.list)
        bindEmptyView()

        return view
    }

    /**
     * Both steps are null-safe for layouts without a no-data text; the text is always set to
     * visible here.
     */
    protected open fun bindEmptyView() {
        mViewHolder.noDataText
                ?.text = getEmptyMessage()

        mViewHolder.noDataText
                ?.visibility = View.VISIBLE
    }

    /**
     * Turning off motion event splitting lets only one child take a touch at a time, and a null
     * item animator turns off change animations. The scroll state listener is keyed by the
     * context's hash code.
     */
    protected open fun setupRecyclerView(list: RecyclerView) {
        val ctx = list.context
        list.layoutManager = createLayoutManager(ctx)
        list.setMotionEventSplittingEnabled(false)
        list.addOnScrollListener(ScrollStateListener(this, ctx.hashCode(), list))
        list.itemAnimator = null
    }

    open fun hasPendingItems(): Boolean {
        return listViewFlow
                .hasPendingItems()
    }

    /**
     * Items are created through the flow's refresh tracker, so they are registered with it.
     */
    override fun createComponent(itemObj: Query): BaseListItem {
        return listViewFlow
                .refreshTracker
                .createComponent(itemObj, this)
    }

    /**
     * The push counts as handled when the flow has pending pushes matching it.
     */
    override fun handlePushNotification(pushController: PushMessage): Boolean {
        return listViewFlow
                .hasPendingPushes(pushController)
    }

    /**
     * Wraps each entity in a Query, so the output keeps the input's size and order.
     */
    fun mapEntitiesToComponents(entities: List<Entity>): List<BaseListItem> {
        return toViewComponents(entities.map({ Query(it) }))
    }

    protected override fun toViewComponents(viewComponents: List<Query>): List<BaseListItem> {
        return viewComponents.map { createComponent(it) }
    }

    /**
     * Endless paging in onViewReady needs a LinearLayoutManager; an override that returns another
     * kind of manager gets no paging.
     */
    protected open fun createLayoutManager(ctx: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(ctx).apply {
            setOrientation(layoutOrientation)
        }
    }

    /**
     * Needs createView to have run, since it reads mViewHolder. The swipe refresher uses the
     * theme's gradient colors, and both refresh controls push into refreshSubject.
     */
    override fun onViewReady(v: View) {
        val colorManager = ThemeManager.getInstance()
        mViewHolder.refresher?.setColorSchemeColors(
                colorManager.getColor2(GRADIENT_START_COLOR),
                colorManager.getColor2(GRADIENT_END_COLOR)
        )

        mViewHolder.refresher?.setOnRefreshListener { refreshSubject.onNext(Unit) }

        mViewHolder.noDataRefresh?.setOnClickListener { refreshSubject.onNext(Unit) }

        mViewHolder.refresher?.isEnabled = isRefreshEnabled
        mViewHolder.showOptions(createFilterButtons())

        // New dynamic filters are handled on the model thread; errors go to error().
        val filtersDisposable = fetchOutputContext()
                .filterManager
                .filtersSubject
                .observeOn(modelThread)
                .subscribe(
                        { handleNewDynamicFilters(it) }
                        , { error(it) }
                )

        addToComposite(filtersDisposable)

        // Content is prepared on the model thread and delivered on the main thread, where only
        // content not yet emitted is shown.
        val dataDisposable = emitDataFromContentTrigger
                .subscribeOn(modelThread)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { emitContentIfNotEmitted(it) }
                        , { error(it) }
                )

        addToComposite(dataDisposable)

        // Flows are bound after the subscriptions are made and before paging is attached.
        listViewFlow.bindFlows(mViewHolder, modelFlow)
        val list = mViewHolder.list
        (list.layoutManager as? LinearLayoutManager)?.let { manager ->
            list.addOnScrollListener(object : EndlessScrollListener(manager) {
                // Each page the listener asks for is pushed into scrollPositionSubject instead of
                // being loaded here.
                override fun onLoadMore(page: Int) {
                    scrollPositionSubject.onNext(page)
                }
            })
        }
    }

    /**
     * Starts creating a new entity from the query that EventWorkshopComponent builds.
     */
    private fun onAddEventClick() {
        val query = EventWorkshopComponent.create()
        dispatchAction(ActionFactory.newEntityAction(query))
    }

    /**
     * Looks up the filter screen by id and opens it as the next screen.
     */
    private fun openFilter(filterId: Int) {
        val filterScreen = EntityStore.findById(filterId)
        dispatchAction(ActionFactory.nextScreenAction(filterScreen))
    }

    /**
     * The "typeOfGrouping" setting picks the grouper: "FIELD_DATE" gives date sections,
     * "NOTE_LIST_GROUPER" note sections and "entityType" type sections. Any other value, or none,
     * gives a single group holding all the data.
     */
    open fun groupEntities(data: List<Entity>): List<EntityGroup> {
        val grouping = componentObject.getStringOrNull("typeOfGrouping")
        val grouper: EntityGrouper? = when(grouping) {
            "FIELD_DATE" -> DateSectionGrouper(currentActivity, false)
            "NOTE_LIST_GROUPER" -> NoteSectionGrouper()
            "entityType" -> TypeSectionGrouper()
            else -> null
        }

        return grouper?.group(data) ?: listOf(EntityGroup(data = data))
    }

    /** The grouping under the name the list adapters take it by. */
    open fun groupDataEntity(data: List<Entity>): List<EntityGroup> = groupEntities(data)

    /**
     * No item can be selected unless a subclass overrides this.
     */
    open fun isItemSelectable(listItem: BaseListItem): Boolean {
        return false
    }

    companion object {
        fun getDefaultTintColor(): Int {
            return ThemeManager.getInstance()
                    .getColor2(ELEMENT_DEFAULT_TINT_COLOR)
        }

        /**
         * A bare Query of type "list", without request entities.
         */
        fun createListEntity(): Query {
            val entity = Query()
            entity.type = "list"

            return entity
        }

        fun createListEntity(requestUrl: String): Query {
            return createListEntity()
                    .apply {
                        // Adds a request entity for the URL, so the list loads from that URL.
                        entitiesRaw.add(EntityListComponent.createRequestEntity(requestUrl))
                    }
        }
    }
}
