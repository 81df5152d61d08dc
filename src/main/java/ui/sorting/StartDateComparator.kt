/*
 * Sorts entities by start time, earliest first. The start comes from the layer set's entry for
 * localDate, otherwise from dateStart, otherwise from date.
 */
package ui.sorting

import app.entity5.Entity
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.Comparator

class StartDateComparator : Comparator<Entity> {
    private var localDate: LocalDate? = null

    override fun compare(lhs: Entity, rhs: Entity): Int {
        val lhsStart: LocalDateTime =
            lhs.getLayerSet()?.findByDate(localDate)?.start ?: lhs.getZonedDateTimeOrNull("dateStart") ?: lhs.getZonedDateTime("date")
        val rhsStart: LocalDateTime =
            rhs.getLayerSet()?.findByDate(localDate)?.start ?: rhs.getZonedDateTimeOrNull("dateStart") ?: rhs.getZonedDateTime("date")
        return lhsStart.compareTo(rhsStart)
    }
}
