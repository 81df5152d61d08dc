/*
 * Keeps an ordered list of entity filters, replacing any filter that isSameRelationship matches,
 * and pushes the list to filtersSubject only when publish is called. Search text becomes a
 * "substring" filter from FilterFactory that is upserted like any other filter. Upserting does not
 * emit, so callers call publish afterwards for subscribers to see the change.
 */
package search2

import app.filter.FilterFactory
import app.filter4.EntityFilter

class FilterManager {

    val filters: MutableList<EntityFilter> = mutableListOf()

    val filtersSubject = io.reactivex.subjects.BehaviorSubject.create<List<EntityFilter>>()

    init {
        val delFilters: List<EntityFilter> = emptyList()

        if(delFilters.isNotEmpty()) {
            filters.addAll(delFilters)
            filtersSubject.onNext(delFilters)
        }
    }

    fun upsertFilter(filter: EntityFilter) {
        val index = filters.indexOfFirst { it.isSameRelationship(filter) }

        if(index > -1) {
            filters[index] = filter
        } else {
            filters += filter
        }
    }

    fun publish() {
        filtersSubject.onNext(filters)
    }

    fun search(query: String) = applySearch(query, minTextLength = 0)

    fun applySearch(query: String, minTextLength: Int) {
        val textFilter = FilterFactory.createFilter("substring")

        val searchTxt = query.trim().toString()

        textFilter.setValue("SEARCH_TEXT", searchTxt)
        textFilter.setValue("minTextLength", minTextLength)

        // should delete this search filter
        val shouldDeleteTextFilter = searchTxt.length < minTextLength || searchTxt.isBlank()
        // With minTextLength 3, "  ab " trims to "ab" (2 chars) and is flagged. Search passes 0,
        // so it flags only blank text.
        textFilter.setValue("IS_DELETE_FILTER", shouldDeleteTextFilter)

        upsertFilter(textFilter)
    }

}
