/*
 * Maps filter type strings from settings to EntityFilter implementations. The setting is passed
 * along so that each filter can read its own configuration. createFilterFromModel takes the type
 * from the setting itself. createTimeRangeFilter builds a CurrentTimeFilter directly and sets its
 * range values by key.
 */
package app.filter

import app.filter4.AccessFilter
import app.filter4.ContentFilter
import app.filter4.CurrentTimeFilter
import app.filter4.DateEqualFilter
import app.filter4.EntityFilter
import app.filter4.EntityTypeFilter
import app.filter4.FieldExistenceFilter
import app.filter4.FieldFilter
import app.filter4.MineFilter
import app.filter4.PassThroughFilter
import app.filter4.PrivateFilter
import app.filter4.ProgramFilter
import app.filter4.RelationshipFilter
import app.filter4.ScheduleFilter
import app.filter4.SearchFilter
import app.filter4.StatusFilter
import app.filter4.UpcomingFilter
import app.filter4.ValueFilter
import app.model2.Setting

object FilterFactory {

    fun createFilter(filterType: String?, model: Setting? = null): EntityFilter {
        // Matching is exact and case sensitive, and a null or unknown type gives a
        // PassThroughFilter. Three keys map to DateEqualFilter: date_equal, filterCanIMeetWithUser
        // and filterCanIChatWithUser. Note that "now" yields an UpcomingFilter, while
        // "current_time" yields a CurrentTimeFilter.
        return when (filterType) {
            "substring" -> SearchFilter(model)
            "field" -> FieldFilter(model)
            "date_equal" -> DateEqualFilter(model)
            "access" -> AccessFilter(model)
            "private" -> PrivateFilter(model)
            "program" -> ProgramFilter(model)
            "mine" -> MineFilter(model)
            "mySchedule" -> ScheduleFilter(model)
            "filterEntityType" -> EntityTypeFilter(model)
            "now" -> UpcomingFilter(model)
            "current_time" -> CurrentTimeFilter(model)
            "key" -> ValueFilter(model)
            "content" -> ContentFilter(model)
            "filterStatusValues" -> StatusFilter(model)
            "filterCanIMeetWithUser" -> DateEqualFilter(model)
            "filterCanIChatWithUser" -> DateEqualFilter(model)
            "relationship" -> RelationshipFilter(model)
            "field_existence" -> FieldExistenceFilter(model)
            else -> PassThroughFilter(model)
        }
    }

    fun createFilterFromModel(model: Setting): EntityFilter {
        // If model.type is null, the result is a PassThroughFilter that still holds the model.
        return createFilter(model.type, model)
    }

    fun createTimeRangeFilter(startTime: Int?, endTime: Int?): EntityFilter {
        // The filter is built without a Setting. A null start or end time is stored as it is.
        val filter = CurrentTimeFilter()
        filter.setValue("startTime", startTime)
        filter.setValue("endTime", endTime)
        // the picked range is also where the pins stand, which the filter reads first
        filter.setValue("left_pin_value", startTime)
        filter.setValue("right_pin_value", endTime)
        return filter
    }

}
