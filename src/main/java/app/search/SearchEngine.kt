/*
 * Turns search parameters into a stream of filtered results. Each search() call pushes parameters,
 * observeResults runs the subclass's rawSearch on the newest ones, and it re-applies the current
 * filter set to that raw result whenever the filters change. The filters and parameters are held
 * in BehaviorSubjects, so a new subscriber gets the latest values. addFilter and search also
 * signal the started stream.
 */
package app.search

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

abstract class SearchEngine<SearchParameters : Any, SearchResult> {
    /**
     * Starts with an empty set so that the filter stream emits at once, and a raw result passes
     * through unfiltered before any filter is added.
     */
    private val filtersSubject = BehaviorSubject.createDefault<Set<SearchFilter<SearchResult>>>(HashSet())
    private val parametersSubject = BehaviorSubject.create<SearchParameters>()
    private val startedSubject = BehaviorSubject.create<Unit>()

    abstract fun rawSearch(parameters: SearchParameters): Single<SearchResult>

    private fun currentFilters(): Set<SearchFilter<SearchResult>> {
        return filtersSubject.getValue() ?: HashSet()
    }

    /**
     * Chains the filters in the set's iteration order, each taking the previous output; an empty
     * set returns the input unchanged.
     */
    private fun applyFilters(filters: Set<SearchFilter<SearchResult>>, searchResult: SearchResult): SearchResult {
        var result: SearchResult = searchResult
        for (filter in filters) {
            result = filter.apply(result)
        }

        return result
    }

    // Re-emits the raw result, filtered again each time the filter set changes.
    private fun searchAndFilter(engine: SearchEngine<SearchParameters, SearchResult>, rawResult: SearchResult) =
            engine.filtersSubject.map { filterRawResult(engine, rawResult, it) }

    private fun filterRawResult(engine: SearchEngine<SearchParameters, SearchResult>, rawResult: SearchResult, filters: Set<SearchFilter<SearchResult>>) =
            engine.applyFilters(filters, rawResult)

    fun addFilter(filter: SearchFilter<SearchResult>) {
        // Puts the new filter first. Because filters compare by id, a filter whose id is already
        // present replaces the old instance rather than being added twice.
        filtersSubject.onNext(setOf(filter) + currentFilters())
        startedSubject.onNext(Unit)
    }

    fun observeResults(): Observable<SearchResult> {
        // switchMapSingle discards an in-flight search when new parameters arrive, and switchMap
        // drops the old filter subscription when a new raw result comes.
        return parametersSubject.switchMapSingle(this::rawSearch).switchMap { searchAndFilter(this, it) }
    }

    fun onSearchResultUpdated(): Observable<SearchResult> = observeResults()

    fun observeSearchStarted(): Observable<Unit> {
        return startedSubject.hide()
    }

    fun search(parameters: SearchParameters) {
        parametersSubject.onNext(parameters)
        startedSubject.onNext(Unit)
    }
}
