package app.booking

import app.entity5.Entity
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class DateRangeList(ranges: List<DateRange> = mutableListOf()): ArrayList<DateRange>(ranges) {
	/**
	 * The dates lists never hold null, so a null date returns null.
	 */
	fun findByDate(date: LocalDate?) = find {date in it.dates}
	fun containsDate(date: LocalDate) = any {it.containsDate(date)}
	fun overlapsRange(dateRange: DateRange) = any {it.overlaps(dateRange)}
	fun containsAllRanges(other: DateRangeList) = other.any(::overlapsRange)
	
	fun overlapsTimeRange(timeRange: TimeRange) = timeSpan.overlaps(timeRange)
	
	/**
	 * This takes the first element's start and the last element's end, so the result depends on
	 * list order. An empty list uses LocalTime.MIN and LocalTime.MAX.
	 */
	val timeSpan: TimeRange get() {
		val first = firstOrNull()
		val last = lastOrNull()
		val startTime = first?.start?.toLocalTime() ?: LocalTime.MIN
		val endTime = last?.end?.toLocalTime() ?: LocalTime.MAX
		return TimeRange(startTime, endTime)
	}
	
	companion object {
		fun fromEntities(entities: List<Entity>) = DateRangeList(entities.map {DateRange(it)})
	}
}
