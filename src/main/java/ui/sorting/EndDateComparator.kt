/*
 * Sorts entities by end time, earliest first. The end comes from the layer set's entry for
 * localDate when there is one, otherwise from the dateEnd field.
 */
package ui.sorting

import app.entity5.Entity
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.Comparator

class EndDateComparator : Comparator<Entity> {
    private var localDate: LocalDate? = null

    override fun compare(lhs: Entity, rhs: Entity): Int {
        val lhsEnd: LocalDateTime =
            lhs.getLayerSet()?.findByDate(localDate)?.end ?: lhs.getZonedDateTime("dateEnd")
        val rhsEnd: LocalDateTime =
            rhs.getLayerSet()?.findByDate(localDate)?.end ?: rhs.getZonedDateTime("dateEnd")
        return lhsEnd.compareTo(rhsEnd)
    }
}
