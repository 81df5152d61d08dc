/*
 * Holds a span between two times of day, read directly or from the time parts of an entity's
 * dateStart and dateEnd; overlap follows the same endpoint rule as DateRange.
 */
package app.booking

import app.entity5.Entity
import org.threeten.bp.LocalTime

class TimeRange(val start: LocalTime, val end: LocalTime) {
	constructor(entity: Entity): this(
		entity.getLocalDateTime("dateStart").toLocalTime(),
		entity.getLocalDateTime("dateEnd").toLocalTime()
	)
	
	/**
	 * LocalTime arithmetic wraps at midnight, so an end of 00:00 gives an inner high bound of
	 * 23:59:59.
	 */
	fun overlaps(range: TimeRange): Boolean {
		val otherLow = range.start.plusSeconds(1)
		val otherHigh = range.end.minusSeconds(1)
		val ownLow = start.plusSeconds(1)
		val ownHigh = end.minusSeconds(1)
		return start == range.start || end == range.end ||
				   start in otherLow..otherHigh || range.start in ownLow..ownHigh ||
				   range.end in ownLow..ownHigh
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TimeRange) return false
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
		return "LocalTimeRange(start=$start, end=$end)"
	}
}
