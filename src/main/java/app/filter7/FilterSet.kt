package app.filter7

import app.calendar4.CalendarComponent
import app.calendar5.CalendarHeaderView
import app.entity5.getBoolean
import app.filter4.EntityFilter
import app.filter6.FilterChain
import entitylist.EntityListComponent

open class FilterSet(
    initialFilters: List<EntityFilter> = emptyList(),
    private val requiredFilterType: String? = null
) : FilterChain(initialFilters), FilterInterceptor {

    companion object FilterSetFactory {
        fun create(collection: EntityListComponent): FilterSet {
            var dateEqualType: String? = null

            // Require a date_equal filter when the screen has a date changer, or a calendar this list is not part of
            val screen = collection.rootComponent.screenObj
            // Two separate checks: a date changer needs date_equal on any list, a calendar only
            // when this list is not itself one.
            if (screen.hasComponentType("date_changer")
                || (collection !is CalendarComponent && collection !is CalendarHeaderView && screen.hasComponentType(
                    "calendar"
                ))
            ) {
                dateEqualType = "date_equal"
            }
            // A null required type means every filter change is passed on unfiltered.
            return FilterSet(emptyList(), dateEqualType)
        }
    }

    override fun intercept(filtersToIntercept: List<EntityFilter>) {
        if (filtersToIntercept.isNotEmpty()) {
            //Update filters
            filtersToIntercept.forEach { interceptedFilter ->
                val index = filters2.indexOfFirst { it.isSameRelationship(interceptedFilter) }
                // Only the first filter with the same relationship is replaced or removed; later
                // matches stay.
                val snuffThis = interceptedFilter.getBoolean("IS_DELETE_FILTER")
                if (index > -1) {
                    if (snuffThis) {
                        // Remove the existing filter when the intercepted one is a delete filter.
                        filters2.removeAt(index)
                    } else {
                        // Replace the existing filter with the same relationship.
                        filters2[index] = interceptedFilter
                    }
                } else if (!snuffThis) {
                    // A delete filter with no matching relationship is ignored rather than added.
                    filters2 += interceptedFilter
                }
            }


            // Resubscribing once after the whole batch avoids one subscription per filter; an
            // empty list changes nothing.
            subscribeToChanges()
        }
    }

    /**
     * With a required type set, filter sets holding no filter of that type are held back, so a
     * date_equal screen emits nothing until a date filter exists.
     */
    override fun onFilterSetChanged() = requiredFilterType?.let { type ->
        super.onFilterSetChanged().filter { filters -> filters.any { it.isType(type) } }
    } ?: super.onFilterSetChanged()
}
