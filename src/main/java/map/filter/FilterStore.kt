/*
 * Holds four boolean filter toggles and rebuilds a set of PlaceEventFilter objects from them on
 * every filter call. Each setter stores its flag and pushes a Unit through a BehaviorSubject,
 * which observePlaces uses to re-filter the latest place list. An item passes only when every
 * filter in the set accepts it.
 */
package map.filter

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import filter.AcceptAllFilter
import filter.AllDayFilter
import filter.CurrentEventFilter
import filter.LocalDateFilter
import filter.PlaceEventFilter
import filter.TodayFilter
import model.Place
import model.PlaceEvent

class FilterStore
{
	private val filterChanged = BehaviorSubject.create<Unit>()

	private var allEventsChecked = false
	private var todayChecked = false
	private var comingChecked = false
	private var favoriteChecked = false

	init
	{
		// This seeds the subject, so a subscriber through observePlaces gets a result at once,
		// before any toggle changes.
		this.emitChange()
	}

	private fun createFilters() : Set<PlaceEventFilter> = HashSet<PlaceEventFilter>().apply{
		if(this@FilterStore.allEventsChecked) add(AcceptAllFilter())

		val today = this@FilterStore.todayChecked
		val coming = this@FilterStore.comingChecked
		// Today and coming together give a single TodayFilter rather than two filters. Today alone
		// adds LocalDateFilter, and coming alone adds CurrentEventFilter.
		if(today && coming)
		{
			add(TodayFilter())
		}
		else if(today)
		{
			add(LocalDateFilter())
		}
		else if(coming)
		{
			add(CurrentEventFilter())
		}

		if(this@FilterStore.favoriteChecked) add(AllDayFilter())
	}

	private fun emitChange()
	{
		this.filterChanged.onNext(Unit)
	}

	fun filterPlaces(places: List<Place>): List<Place>
	{
		// When no toggle is set, the filter set is empty and the input list is returned as the
		// same instance.
		return this.createFilters().takeIf{ it.isNotEmpty() }?.let{ filters ->
			places.filter{ place -> filters.all{ it.matchesPlace(place) } }
		} ?: places
	}

	fun filterEvents(eventsAndContests: List<PlaceEvent>): List<PlaceEvent>
	{
		// There is no empty-set shortcut here, but all on an empty set is true, so with nothing
		// checked every event passes into a new list.
		return this.createFilters().let{ filters ->
			eventsAndContests.filter{ event -> filters.all{ it.matchesEvent(event) } }
		}
	}

	// Re-filters the latest places whenever a filter setting changes
	fun observePlaces(input: Observable<List<Place>>): Observable<List<Place>> =
		input.switchMap{ places -> filterChanged.map{ filterPlaces(places) } }

	fun setAllEventsChecked(checked: Boolean)
	{
		this.allEventsChecked = checked
		this.emitChange()
	}

	fun setComingChecked(checked: Boolean)
	{
		this.comingChecked = checked
		this.emitChange()
	}

	fun setFavoriteChecked(checked: Boolean)
	{
		this.favoriteChecked = checked
		this.emitChange()
	}

	fun setTodayChecked(checked: Boolean)
	{
		this.todayChecked = checked
		this.emitChange()
	}
}
