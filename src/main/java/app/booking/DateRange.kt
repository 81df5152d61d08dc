/*
 * Holds a span between two date-times, read directly or from an entity's dateStart and dateEnd
 * fields, and answers day-membership and overlap questions; equality uses both endpoints.
 */
package app.booking

import app.entity5.Entity
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class DateRange(val start: LocalDateTime, val end: LocalDateTime) {
	constructor(entity: Entity): this(entity.getLocalDateTime("dateStart"), entity.getLocalDateTime("dateEnd"))
	
	/**
	 * Steps one day at a time from the start date through the end date inclusive, so a same-day
	 * range gives a single day.
	 */
	private fun buildDates(): List<LocalDate> {
		var iter = start.toLocalDate()
		val list = mutableListOf(iter)
		while (iter != end.toLocalDate()) {
			iter = iter.plusDays(1)
			list += iter
		}
		return list
	}
	
	private val startDate: LocalDate by lazy {start.toLocalDate()}
	val dates: List<LocalDate> by lazy {buildDates()}
	
	fun containsDate(date: LocalDate) = dates.contains(date)
	
	fun overlaps(range: DateRange): Boolean {
		val otherLow = range.start.plusSeconds(1)
		val otherHigh = range.end.minusSeconds(1)
		val ownLow = start.plusSeconds(1)
		val ownHigh = end.minusSeconds(1)
		// Equal starts or ends count as overlap; otherwise an endpoint must fall strictly inside
		// the other range, so 10:00–12:00 and 12:00–14:00 do not overlap.
		return start == range.start || end == range.end ||
				   start in otherLow..otherHigh || range.start in ownLow..ownHigh ||
				   range.end in ownLow..ownHigh
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DateRange) return false
		if (start != other.start) return false
		if (end != other.end) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = start.hashCode()
		result = 31 * result + end.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "LocalDateRange(start=$start, end=$end)"
	}
	
}
