/*
 * Base class for components that show a list of entities produced by a CollectionSource. onCreate
 * builds the model flow, which is sorted by weight unless the component is a carousel or slider.
 * onViewReady then subscribes to three streams: generated model data handled by
 * proceedDataFlowChain on the main thread, filter updates from the output context applied on the
 * model thread, and content lists from contentTrigger handed to the parent once. modelFlow is
 * lateinit, so any method that touches it must not run before onCreate. Entity update and delete
 * events are forwarded to the model flow, and every subscription is added to the composite
 * disposable.
 */
package entitylist

import android.os.Bundle
import android.view.View
import app.attach.Event
import app.collection.CollectionSource
import app.collection.EntityEventDelete
import app.collection.EntityEventUpdate
import app.collection.FilterableModelFlow
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.filter4.EntityFilter
import app.type.match.ArrayTypeMatcher
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import app.widget.factory.CompositeComponentFactory
import app.event.EventPermissions
import sort.WeightSorter
import timber.log.Timber

abstract class EntityListComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj,  parent) {
    lateinit var modelFlow: CollectionSource
    /**
     * Set by the first forwarded content list, after which later lists are no longer passed to the
     * parent.
     */
    private var contentEmitted: Boolean = false
    /**
     * Schedulers.single() is one shared worker thread, so model generation and filter handling run
     * one after another, never in parallel.
     */
    val modelThread: io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.single()
    /** The component's query, read by the entity generators. */
    fun getQuery(): Query = params
    /** The scheduler the model work runs on. */
    fun getScheduler(): io.reactivex.Scheduler = modelThread
    /**
     * Filled by onEntitiesPicked; as a BehaviorSubject it replays the latest list to each new
     * subscriber.
     */
    private val entitiesSubject = io.reactivex.subjects.BehaviorSubject.create<List<Entity>>()
    /**
     * Replays the latest content list to the subscription made in onViewReady, so a list pushed
     * before the view is ready is not lost; only the most recent one survives.
     */
    val emitDataFromContentTrigger = io.reactivex.subjects.BehaviorSubject.create<List<Entity>>()
    /** GeneratedCollection pushes each filtered content list here; it is passed on to emitDataFromContentTrigger. */
    val contentTrigger: io.reactivex.subjects.PublishSubject<List<Entity>> =
        io.reactivex.subjects.PublishSubject.create<List<Entity>>().also { it.subscribe(emitDataFromContentTrigger) }


        /**
         * Wraps the single filter in a list and goes through handleNewDynamicFilters, so any
         * subclass override of that method also applies here.
         */
        fun applyNewFilter(newFilter: EntityFilter) {
        handleNewDynamicFilters(listOf(newFilter))
    }


    protected open fun createComponent(itemObj: Query): ViewComponent {
        return CompositeComponentFactory.create(itemObj, this)
    }

    /**
     * Reads modelFlow, so calling this before onCreate throws because the lateinit property is not
     * yet initialized.
     */
    fun getContentTypeMatcher(): TypeMatcher? = (modelFlow.getContentType())

    val typeMatcher: TypeMatcher? get() = getContentTypeMatcher()

    @JvmName("modelFlowValue")
    fun getModelFlow(): CollectionSource = modelFlow

    // Hands the data to the parent only once, unless the component takes its data from content
    protected fun emitContentIfNotEmitted(data: List<Entity>) {
        // A missing flag counts as false, because only a true value blocks forwarding. For
        // example, with no flag the first list goes to the parent and later lists are dropped,
        // while with the flag set to true nothing is ever forwarded from here.
        if (componentObject.getBoolean("useDataFromContent") != true && !this.contentEmitted) {
            this.contentEmitted = true
           parentComponent?.onEntitiesPicked(data)
        }
    }

    fun getEntitiesSubject(): io.reactivex.subjects.BehaviorSubject<List<Entity>> = this.entitiesSubject

    /**
     * True only when at least one raw entity has type "request"; an empty list gives false.
     */
    fun hasRequestEntity(): Boolean = params.entitiesRaw.let { entities ->
        if (!entities.isEmpty()) {
            entities.any { it.isType("request") }
        } else {
            false
        }
    }

    protected open fun createModelFlow(): CollectionSource {
        val modelFlow = GeneratedCollection.create(this)
        if (!params.isType("carousel") && !params.isType("slider")) {
            modelFlow.setSorter(WeightSorter())
        }
        return modelFlow
    }

    protected open fun applyFilters(filters: List<EntityFilter?>) {
        val sourceFlow = this.modelFlow
        // Nulls are dropped first. A source that is both a GeneratedCollection and a
        // FilterableModelFlow receives the same filters through both interceptors, and a null
        // dynamicFilters is skipped.
        val presentFilters = filters.filterNotNull()
        if (sourceFlow is GeneratedCollection) {
           sourceFlow.dynamicFilters?.intercept(presentFilters)
        }
        if (sourceFlow is FilterableModelFlow) {
            sourceFlow.getFilterInterceptor().intercept(presentFilters)
        }
    }

    /**
     * Each entity is wrapped in its own Query, and each Query becomes a component through the
     * overridable createComponent.
     */
    public fun toComponents(entities: List<Entity>): List<ViewComponent> = entities.asSequence()
        .map({ Query(it) })
        .toList()
        .let({ toViewComponents(it) })

    protected open fun toViewComponents(viewComponents: List<Query>): List<ViewComponent> = viewComponents
            .map({ createComponent(it) })

    protected open fun onDataFlowError(err: Throwable) = Timber.e(err)

    /**
     * The default completes at once. Because switchMapCompletable is used upstream, a new data
     * list disposes any chain still running for the previous list.
     */
    protected open fun proceedDataFlowChain(entities: List<Entity>): io.reactivex.Completable = io.reactivex.Completable.complete()

    fun refreshModel() = this.modelFlow.refresh()

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.modelFlow = createModelFlow()
    }

      override fun onEntitiesPicked(entities: List<Entity>) {
        this.entitiesSubject.onNext(entities)
    }

    public override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)
        // eventData is cast to the type that matches the event name, so a payload of another type
        // throws ClassCastException; other event types are ignored.
        when (eventObject.eventType) {
            "SPECIAL_ENTITY_UPDATED" -> this.modelFlow.changeEntities((eventObject.eventData as EntityEventUpdate))
            "SPECIAL_ENTITY_DELETED" -> this.modelFlow.deleteEntities((eventObject.eventData as EntityEventDelete))
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        val contentType = this.modelFlow.getContentType()
        // Refreshes only event lists that have no request entity, and only when the user may
        // create or edit events.
        if (contentType != null && contentType.matches("event") && !hasRequestEntity() && EventPermissions.canCreateOrEdit()) {
           refreshModel()
        }
    }

    public override fun onViewReady(view: View) {
        super.onViewReady(view)
        // An error from generation or from proceedDataFlowChain ends this subscription after
        // onDataFlowError, and nothing resubscribes.
        val disposable1 = modelFlow.generate(modelThread)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .switchMapCompletable(this::proceedDataFlowChain)
                .subscribe({}, { t: Throwable -> onDataFlowError(t) })
        addToCompositeDisposable(disposable1)
        // Filter updates are moved to the model thread, the same one that generates data, before
        // they are applied.
        val disposable2 = fetchOutputContext().filterManager.filtersSubject
                .observeOn(modelThread)
                .subscribe({ t: List<EntityFilter> -> handleNewDynamicFilters(t) }, Timber::e)
        addToCompositeDisposable(disposable2)
        // Content lists are delivered on the main thread before they reach the parent component.
        val disposable3 = this.emitDataFromContentTrigger
                .subscribeOn(modelThread)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ t: List<Entity> -> emitContentIfNotEmitted(t) }, Timber::e)
        addToCompositeDisposable(disposable3)
    }

    protected open fun handleNewDynamicFilters(filters: List<EntityFilter?>) = applyFilters(filters)

    /**
     * Returns null by default, meaning no refresh signal.
     */
    open fun createRefreshSignal(): io.reactivex.Observable<Unit>? = null

    companion object EntityFactory {
        /**
         * Builds an entity of type "request" that carries the given URL; buildEntityGroup and
         * hasRequestEntity single out that type.
         */
        fun createRequestEntity(url: String): Entity =
            Entity().apply {
                type = "request"
                putValue("url", url)
            }

        /**
         * Request entities are left out, and duplicates are kept because nothing removes them. For
         * example, ["request","post"] gives SingleTypeMatcher("post"), ["post","post"] gives an
         * ArrayTypeMatcher of both, and a list with only requests gives null.
         */
        fun buildEntityGroup(entities: Collection<Entity>): TypeMatcher? =
            entities
                .map { it.type }
                .filterNot { it == "request" }
                .toList()
                .let { types ->
                    when (types.size) {
                        0 -> null
                        1 -> SingleTypeMatcher(types.first())
                        else -> ArrayTypeMatcher(types)
                    }
                }
    }
}
