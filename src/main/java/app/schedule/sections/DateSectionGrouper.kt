package app.schedule.sections

import android.content.Context
import app.entity5.Entity
import app.res.ColorIds
import header.SectionHeader
import ra0.f_2
import ta0.b_2

/**
 *
 * Sort the data into groups based on date, latest date first, with headings in the format
 * "d MMMM yyyy" (e.g. 29 June 2021). Entities without a start date form a group without heading.
 *
 */
class DateSectionGrouper(private val ctx: Context, private val includeTodayTomorrow: Boolean) : EntityGrouper {

    /**
     * Entities without a dateStart map to a null key and share one headerless group.
     */
    private fun dateOf(entity: Entity): f_2? =
        entity.getZonedDateTimeOrNull("dateStart")?.J()

    private fun headerFor(date: f_2) = date.let {
        val dateText = dateFormat.b(it)
        SectionHeader(dateText, null, null, null, null, ColorIds.divider_dark)
    }

    override fun group(data: List<Entity>): List<EntityGroup> {
        val empty = data.groupBy { dateOf(it) }

        return empty.entries
            .sortedWith(DateEntryComparator())
            .map { EntityGroup(it.key?.let(::headerFor), it.value) }
            .toList()
    }

    private class DateEntryComparator : Comparator<Map.Entry<f_2?, List<Entity>>> {
        /**
         * Swapped arguments put the latest date first; compareValues ranks null lowest, so the
         * undated group always comes last.
         */
        override fun compare(a: Map.Entry<f_2?, List<Entity>>, b: Map.Entry<f_2?, List<Entity>>) = compareValues(b.key, a.key)

    }

    companion object {
        private val dateFormat = b_2.h("d MMMM yyyy")
    }
}
