/*
 * Splits the list into up to three headed sections by type, events, then meetings, then contests,
 * and drops any section that would be empty.
 */
package app.schedule.sections

import androidx.annotation.StringRes
import app.entity5.Entity
import app.res.ColorIds
import app.res.StringResources
import header.SectionHeader

/**
 * Groups My schedule items by their type: all events first, then meetings, then contests.
 *
 */
class MyScheduleGrouper : EntityGrouper {
    private fun headerFor(@StringRes title: Int) = SectionHeader(title = title, titleColor = ColorIds.divider_dark)

    override fun group(data: List<Entity>): List<EntityGroup> {
        // Grouping on a Boolean and taking the true bucket keeps the matching entities in input
        // order. An entity that matches none of the three types lands in no section, and one for
        // which isType holds on several types lands in each of them.
        val events = (data.groupBy { it.isType("event") }[true] ?: emptyList()).toMutableList()
        val meetings = (data.groupBy { it.isType("meeting") }[true] ?: emptyList()).toMutableList()
        val contests = (data.groupBy { it.isType("contest") }[true] ?: emptyList()).toMutableList()

        return listOfNotNull(
            if(events.isNotEmpty()) EntityGroup(headerFor(StringResources.my_schedule_component_events_section_header), events) else null,
            if(meetings.isNotEmpty()) EntityGroup(headerFor(StringResources.my_schedule_component_meetings_section_header), meetings) else null,
            if(contests.isNotEmpty()) EntityGroup(headerFor(StringResources.my_schedule_component_contest_section_header), contests) else null,
        )
    }
}
