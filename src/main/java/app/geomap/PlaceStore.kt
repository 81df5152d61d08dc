/*
 * Keeps the current place list for lookups by id and publishes each new list as a stream. The
 * stream can be narrowed by search and then by filter.
 */
package app.geomap

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import map.filter.FilterStore
import model.Place
import search.PlaceSearch

class PlaceStore(private val searchInteractor: PlaceSearch?, private val filterInteractor: FilterStore?) {

    private val places = mutableListOf<Place>()
    private val placesSubject = BehaviorSubject.create<List<Place>>()

    /**
     * Throws NoSuchElementException when no stored place has this id.
     */
    fun findById(placeId: Int): Place {
        return this.places.first { it.id == placeId }
    }

    /**
     * Search is applied first and filter second, each only when it is present. With neither, the
     * raw subject is returned.
     */
    fun subscribeToPlacesSetChanged(): Observable<List<Place>> {
        var observable: Observable<List<Place>> = this.placesSubject

        this.searchInteractor
            ?.applySearch(observable)
            ?.let { observable = it }

        this.filterInteractor
            ?.observePlaces(observable)
            ?.let { observable = it }

        return observable
    }

    fun setPlaces(places: List<Place>) {
        // The list is replaced before emitting, so lookups made while handling the emission find
        // the new places.
        this.places.clear()
        this.places.addAll(places)
        this.placesSubject.onNext(places)
    }

}
