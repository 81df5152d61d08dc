/*
 * Filters place lists by a query held in a BehaviorSubject seeded with an empty query, so
 * applySearch emits as soon as places arrive. Through switchMap, each new list replaces the
 * previous one, and each later query re-filters the latest list.
 */
package search

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.BehaviorSubject
import places.Place

class PlaceSearch {

    private val searchQueryObservable: BehaviorSubject<String> = BehaviorSubject.create()
    private var currentQuery: String = ""

    init {
        searchQueryObservable.onNext("")
    }

    /**
     * Name and address are compared ignoring case; types are compared with case.
     */
    private fun matches(query: String, place: Place): Boolean {
        if (place.name.contains(query, true)) return true
        if (place.address.contains(query, true)) return true
        if (place.types.any { it.contains(query) }) return true
        return false
    }


    fun setQuery(query: String) {
        currentQuery = query
        searchQueryObservable.onNext(query)
    }

    fun applySearch(input: Observable<List<Place>>): Observable<List<Place>> {
        return input.switchMap {
            searchOnChange(it)
        }
    }

    private fun searchOnChange(places: List<Place>): ObservableSource<List<Place>> {
        return searchQueryObservable.map {
            searchWith(places, it)
        }
    }

    private fun searchWith(places: List<Place>, query: String): List<Place> {
        return search(query, places)
    }

    fun search(query: String, places: List<Place>): List<Place> {
        // A blank query such as "  " returns the input list unfiltered.
        if (query.isBlank()) return places
        return places.filter {
            matches(query, it)
        }
    }

}
