package app.filter6

import app.entity5.Entity
import app.filter4.EntityFilter
import app.filter7.FilterSet
import app.filter7.SearchFilterSet
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import entitylist.EntityListComponent

/**
 * The [FilterChain] keeps the current filters, applies them to incoming
 * entity lists and re-emits the filtered lists whenever the filter set is published.
 */
open class FilterChain(initialFilters: List<EntityFilter>) : FilterSource {

    /**
     * Copied, so later changes to initialFilters don't reach the chain; filters exposes this same
     * list.
     */
    protected val activeFilters: MutableList<EntityFilter> = ArrayList(
        initialFilters
    )

    protected val filterSubject: io.reactivex.subjects.BehaviorSubject<List<EntityFilter>> = io.reactivex.subjects.BehaviorSubject.create()

    override val filters: List<EntityFilter>
        get() = activeFilters

    /** The active filters under the name filter sets edit them by. */
    protected val filters2: MutableList<EntityFilter>
        get() = activeFilters

    init {
        // publish the initial filter set
        subscribeToChanges()
    }

    protected fun subscribeToChanges() {
        val snapshot: List<EntityFilter> = ArrayList(activeFilters)
        Single.just(1)
            .observeOn(io.reactivex.schedulers.Schedulers.single())
            .subscribe({ filterSubject.onNext(snapshot) }, timber.log.Timber::e)
    }

    override fun applyFilters(input: Observable<List<Entity>>): Observable<List<Entity>> {
        return input.switchMap { switchToFiltered(it) }
    }

    /**
     * Open so subclasses can supply another stream of filter sets.
     */
    protected open fun onFilterSetChanged(): Observable<List<EntityFilter>> = filterSubject

    open fun filter(entities: List<Entity>): List<Entity> {
        // The fold starts from a copy, so no filter receives the caller's list; with no filters
        // that copy is returned.
        return activeFilters.fold<EntityFilter, List<Entity>>(ArrayList(entities)) { filtered, filter ->
            filter.filterEntities(
                filtered
            )
        }
    }

    /**
     * Re-applies the filters to [nonFiltered] each time the filter set changes.
     */
    private fun switchToFiltered(nonFiltered: List<Entity>): ObservableSource<List<Entity>> =
        onFilterSetChanged()
            .map { filterNonFiltered(nonFiltered, it) }

    private fun filterNonFiltered(nonFiltered: List<Entity>, filterItem: List<EntityFilter>) =
        filterItem.fold<EntityFilter, List<Entity>>(ArrayList(nonFiltered)) { filtered, filter ->
            filter.filterEntities(filtered)
        }


    class Factory {

        fun createFilterSet(collection: EntityListComponent): FilterSet {
            // Search screens get a SearchFilterSet whatever the collection holds.
            return if (collection.params.getBoolean("isSearchScreen")) {
                SearchFilterSet()
            } else {
                FilterSet.create(collection)
            }
        }
    }

    companion object {

        /**
         * Creates the filter set for a collection.
         */
        val FACTORY = Factory()
    }
}
