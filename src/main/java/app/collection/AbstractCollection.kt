/*
 * Keeps the current list of entities for a collection and tells listeners about deletions, changes
 * and load state through subjects. The reload stream starts with one INITIAL event, then adds a
 * REFRESH event for each refresh signal. Subclasses subscribe to that stream and pass each result
 * through applyDataPortion, which swaps in a new list. The cache exists only when the component is
 * a CalendarComponent.
 */
package app.collection

import app.calendar4.CalendarComponent
import app.calendar4.CollectionStore
import app.entity5.Entity
import entitylist.EntityListComponent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.state.ComponentState
import timber.log.Timber

abstract class AbstractCollection(
    val collectionComponent: EntityListComponent,
    outerRefreshTrigger: Observable<Unit>?
) : CollectionSource {

    enum class ReloadType {
        INITIAL, REFRESH
    }

    /**
     * createCache reads collectionComponent, so this property must stay below the constructor
     * property it depends on; for non-calendar components it is null and every cache call is
     * skipped.
     */
    protected val cache = createCache()

    protected var entities: MutableList<Entity> = ArrayList()
        private set

    private val refreshSubject = PublishSubject.create<Unit>()
    /**
     * Both an outer signal and a call to refresh() trigger a reload; with no outer trigger only
     * refresh() does.
     */
    private val refreshTrigger = outerRefreshTrigger?.let { Observable.merge(it, refreshSubject) } ?: refreshSubject

    private val loadStateSubject: PublishSubject<ComponentState> = PublishSubject.create()
    private val changedEntitiesSubject: PublishSubject<List<Entity>> = PublishSubject.create()
    private val deletedEntitiesSubject: PublishSubject<List<Entity>> = PublishSubject.create()

    private fun createCache(): CollectionStore? =
        if (collectionComponent is CalendarComponent) {
            CollectionStore.getStore()
        } else {
            null
        }

    override fun refresh() = refreshSubject.onNext(Unit)

    override fun getDeletedEntities(scheduler: Scheduler): Observable<List<Entity>> = deletedEntitiesSubject.hide()

    override fun getChangedEntities(scheduler: Scheduler): Observable<List<Entity>> = changedEntitiesSubject.hide()

    override fun currentEntities(): List<Entity> = entities

    override fun deleteEntities(info: EntityDeleteInfo) {
        // Matching goes through EntityMatcher, so a matcher with neither generatedId nor both id
        // and type removes nothing and emits nothing.
        val entitiesToRemove = info.filterEntities(entities)

        if (entitiesToRemove.isNotEmpty()) {
            entities.removeAll(entitiesToRemove)
            deletedEntitiesSubject.onNext(entitiesToRemove)
        }
    }

    override fun changeEntities(info: EntityChangeInfo) {
        val entitiesToChange = info.filterEntities(entities)

        if (entitiesToChange.isNotEmpty()) {
            // The list itself is left unchanged; each matched entity is saved, and then the whole
            // matched batch is emitted once.
            entitiesToChange.forEach {
                it.save()
            }
            changedEntitiesSubject.onNext(entitiesToChange)
        }
    }

    /**
     * Repeated equal states reach a subscriber only once, though setLoadState logs every call.
     */
    override fun getLoadState(): Observable<ComponentState> = loadStateSubject.hide().distinctUntilChanged()

    fun setLoadState(loadState: ComponentState) {
        loadStateSubject.onNext(loadState)
        Timber.d("LoadState changed = $loadState")
    }

    /**
     * Apply new portion (returned by model) to the resulting data
     * @param dataPortion new data portion
     * @return updated entities
     */
    protected open fun applyDataPortion(dataPortion: DataPortion): List<Entity> {
        val entities = dataPortion.data

        // calculate new model
        this.entities = when (dataPortion.action) {
            // ADD keeps duplicates, while REMOVE drops every occurrence of a matching element; for
            // example [a, b, a] minus [a] gives [b]. The result is copied into a new mutable list,
            // so the list that callers hold is not changed later.
            DataPortion.Action.ADD -> this.entities + entities
            DataPortion.Action.REPLACE -> entities
            DataPortion.Action.REMOVE -> this.entities - entities
        }.toMutableList()

        return this.entities
    }

    /**
     * REFRESHING is set for each refresh signal before it becomes a REFRESH event, so the load
     * state changes before any new data arrives.
     */
    protected fun createRefreshStream(): Observable<ReloadType> = refreshTrigger
        .subscribeOn(Schedulers.io())
        .doOnNext { setLoadState(ComponentState.REFRESHING) }
        .map { ReloadType.REFRESH }

    /**
     * INITIAL is emitted right away on subscription, so a first load happens without any refresh
     * signal.
     */
    protected fun createReloadStream(): Observable<ReloadType> = Observable.merge(listOf(
        Observable.just(ReloadType.INITIAL).doOnNext { Timber.d("Reload initial") },
        createRefreshStream().doOnNext { Timber.d("Reload refresh") }
    ))
}
