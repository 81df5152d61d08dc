package app.filter6

import app.entity5.Entity
import app.filter4.EntityFilter
import app.filter7.FilterSet
import app.filter7.SearchFilterSet
import b40.r_2
import b40.u_2
import b40.y_2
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

    protected val filterSubject: d50.a_2<List<EntityFilter>> = d50.a_2.v1()

    override val filters: List<EntityFilter>
        get() = activeFilters

    init {
        // publish the initial filter set
        subscribeToChanges()
    }

    protected fun subscribeToChanges() {
        y_2.v(1)
            .A(c50.a_2.d())
            .H(::onFilterChanged, gb0.a_2::g)
    }

    override fun applyFilters(input: r_2<List<Entity>>): r_2<List<Entity>> {
        return input.Y0 { switchToFiltered(it) }
    }

    /**
     * Open so subclasses can supply another stream of filter sets.
     */
    protected open fun onFilterSetChanged(): r_2<List<EntityFilter>> = filterSubject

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
    private fun switchToFiltered(nonFiltered: List<Entity>): u_2<List<Entity>> =
        onFilterSetChanged()
            .r0 { filterNonFiltered(nonFiltered, it) }

    private fun filterNonFiltered(nonFiltered: List<Entity>, filterItem: List<EntityFilter>) =
        filter(nonFiltered)


    private fun onFilterChanged(integer: Int?) {
        // Publishes the live list, so subscribers see whatever it holds when they filter.
        filterSubject.d(activeFilters)
    }

    class Factory {

        fun createFilterSet(collection: EntityListComponent): FilterSet {
            // Search screens get a SearchFilterSet whatever the collection holds.
            return if (collection.params.getBoolean("isSearchScreen")) {
                SearchFilterSet()
            } else {
                FilterSet.forCollection(collection)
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
