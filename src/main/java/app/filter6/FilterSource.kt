package app.filter6

import app.entity5.Entity
import app.filter4.EntityFilter
import io.reactivex.Observable

/**
 * FilterChain implements this, re-filtering each list whenever its filter set is published.
 */
interface FilterSource {

    /**
     * Applies [filters] to every list emitted by [input].
     */
    fun applyFilters(input: Observable<List<Entity>>): Observable<List<Entity>>

    /**
     * The filters to be applied in the [applyFilters] step
     */
    val filters: List<EntityFilter>
}
