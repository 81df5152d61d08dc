package app.schedule.sections

import android.content.Context
import app.entity5.Entity
import app.res.ColorIds
import header.SectionHeader
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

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
    private fun dateOf(entity: Entity): LocalDate? =
        entity.getZonedDateTimeOrNull("dateStart")?.toLocalDate()

    private fun headerFor(date: LocalDate) = date.let {
        val dateText = dateFormat.format(it)
        SectionHeader(dateText, null, null, null, null, ColorIds.divider_dark)
    }

    override fun group(data: List<Entity>): List<EntityGroup> {
        val empty = data.groupBy { dateOf(it) }

        return empty.entries
            .sortedWith(DateEntryComparator())
            .map { EntityGroup(it.key?.let(::headerFor), it.value) }
            .toList()
    }

    private class DateEntryComparator : Comparator<Map.Entry<LocalDate?, List<Entity>>> {
        /**
         * Swapped arguments put the latest date first; compareValues ranks null lowest, so the
         * undated group always comes last.
         */
        override fun compare(a: Map.Entry<LocalDate?, List<Entity>>, b: Map.Entry<LocalDate?, List<Entity>>) = compareValues(b.key, a.key)

    }

    companion object {
        private val dateFormat = DateTimeFormatter.ofPattern("d MMMM yyyy")
    }
}
