package search2

import app.filter.FilterFactory
import app.filter4.EntityFilter
import c60.o_2
import g90.l_2

class FilterManager {

    val filters: MutableList<EntityFilter> = mutableListOf()

    val filtersSubject = d50.a_2.v1<List<EntityFilter>>()

    init {
        val delFilters: List<EntityFilter> = o_2.e()

        if(delFilters.isNotEmpty()) {
            filters.addAll(delFilters)
            filtersSubject.d(delFilters)
        }
    }

    /**
     * Keeps one filter per relationship: a match is replaced in place, keeping its position;
     * otherwise the filter is appended.
     */
    fun upsertFilter(filter: EntityFilter) {
        val index = filters.indexOfFirst { it.isSameRelationship(filter) }

        if(index > -1) {
            filters[index] = filter
        } else {
            filters += filter
        }
    }

    /**
     * upsertFilter does not emit; subscribers see changes only after publish.
     */
    fun publish() {
        filtersSubject.d(filters)
    }

    /**
     * With minTextLength 0 the length check can never mark the filter for deletion.
     */
    fun search(query: String) = applySearch(query, minTextLength = 0)

    fun applySearch(query: String, minTextLength: Int) {
        val textFilter = FilterFactory.createFilter("substring")

        val searchTxt = l_2.x0(query).toString()

        textFilter.setValue("SEARCH_TEXT", searchTxt)
        textFilter.setValue("minTextLength", minTextLength)

        // should delete this search filter
        val shouldDeleteTextFilter = searchTxt.length < minTextLength || l_2.p(searchTxt)
        textFilter.setValue("IS_DELETE_FILTER", shouldDeleteTextFilter)

        upsertFilter(textFilter)
    }

}
