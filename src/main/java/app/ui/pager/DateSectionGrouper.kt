/*
 * Sorts entities into date sections, newest first, and gives each section a bold header. group
 * keys every entity by its "date" param and uses LocalDate.MIN when the date is missing. It
 * collects the groups into a TreeMap ordered by compareDates, then turns each key into a header
 * through createHeaderItem.
 */
package app.ui.pager

import android.content.Context
import android.graphics.Typeface
import app.entity5.Entity
import header.SectionHeader
import app.res.StringResources
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper
import app.util2.isNotToday
import app.util2.isToday
import app.util2.isTomorrow
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.TreeMap

class DateSectionGrouper(private val ctx: Context) : EntityGrouper {

    private fun createHeaderItem(date: LocalDate): SectionHeader? {
        val text = when {
            // MIN is the key for undated entities, so that group gets no header.
            date == LocalDate.MIN -> null
            date.isToday() -> ctx.getString(StringResources.today)
            date.isTomorrow() -> ctx.getString(StringResources.tomorrow)
            date.isNotToday() -> monthDayYearFormat.format(date)

            else -> monthDayFormat.format(date)


        }
        return text?.let {
            SectionHeader(it, typeface = Typeface.DEFAULT_BOLD)
        }
    }

    /**
     * The arguments are swapped, so the order is reversed: comparing 2 Jan with 1 Jan gives a
     * negative result, which puts 2 Jan first and MIN last.
     */
    private fun compareDates(t1: LocalDate, t2: LocalDate) = t2.compareTo(t1)

    // Entities without a date share one group that gets no header
    override fun group(data: List<Entity>): List<EntityGroup> {
        // groupByTo keeps the input order of entities within each date group.
        return data.groupByTo(TreeMap { t1: LocalDate, t2: LocalDate -> compareDates(t1, t2) }, { it.getParam("date")?.toLocalDate() ?: LocalDate.MIN })
            .map { (date, list) ->
                EntityGroup(createHeaderItem(date), list)
            }
    }

    companion object {
        /**
         * Formats with the default locale, for example "05 March".
         */
        private val monthDayFormat = DateTimeFormatter.ofPattern("dd MMMM")
        private val monthDayYearFormat = DateTimeFormatter.ofPattern("dd MMMM yyyy")
    }
}
