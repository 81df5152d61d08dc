/*
 * Holds ZonedDateRange values in an ArrayList, built with one range per entity, and adds named
 * wrappers over list operations plus a lookup by date.
 */
package app.booking

import app.entity5.Entity
import org.threeten.bp.LocalDate

class RangeList(ranges: List<ZonedDateRange>): ArrayList<ZonedDateRange>(ranges) {

    companion object {

        fun fromEntities(entities: List<Entity>): RangeList {
            // Keeps the order of the entities, so list positions follow the input order.
            val ranges = entities.map { entity -> ZonedDateRange(entity) }
            return RangeList(ranges)
        }
    }

    /**
     * Index lookups, containment checks and removal all go through ZonedDateRange.equals, as
     * ArrayList does.
     */
    fun indexOfRange(element: ZonedDateRange): Int {
        return indexOf(element)
    }

    fun lastIndexOfRange(element: ZonedDateRange): Int {
        return lastIndexOf(element)
    }

    fun rangeCount(): Int {
        return size
    }

    fun containsRange(element: ZonedDateRange): Boolean {
        return super.contains(element)
    }

    fun removeRange(element: ZonedDateRange): Boolean {
        return super.remove(element)
    }

    /**
     * Returns the first range that contains the given date, or null if none does.
     */
    fun findRangeForDate(date: LocalDate): ZonedDateRange? {
        // Scans in list order, so where ranges overlap, the one earlier in the list wins; an empty
        // list returns null.
        for (range in this) {
            if (range.containsDate(date)) {
                return range
            }
        }
        return null
    }
}
