/*
 * Wraps one entity describing a weekday's opening hours: the day name, optional start and end
 * times, and a localized short day label. Instances sort by weekday from Monday, then by start
 * time. They can be checked for identical hours or neighbouring days. A missing start time marks a
 * day off, which formatHours shows as a resource string instead of a time span.
 */
package app.booking

import android.content.Context
import app.entity5.Entity
import app.ordering.R
import org.threeten.bp.LocalTime
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.SHORT
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import java.util.Calendar.getInstance
import java.util.Locale.getDefault
import kotlin.math.abs

class OpeningHours(val entity: Entity) : Comparable<OpeningHours> {
	val day by lazy {entity.getString("day")}
	/**
	 * Maps the day name to its Calendar constant, or to 0 when the name is unknown, which
	 * isValidDay then rejects.
	 */
	val dayNumber by lazy {dayNumbers[day] ?: 0}
	val startTime by lazy {entity.getStringOrNull("start_time")}
	val endTime by lazy {entity.getStringOrNull("end_time")}
	val dayLabel by lazy {computeLocalizedDayName()}
	val isDayOff get() = startTime == null
	
	val isValidDay get() = dayNumber in 1..7
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OpeningHours) return false
		if (entity != other.entity) return false
		return true
	}
	
	override fun hashCode() = entity.hashCode()
	
	override fun toString(): String {
		return "OpeningHours(entity=$entity)"
	}
	
	/**
	 * Orders by position in weekDayList, so an unrecognised day (index -1) sorts before Monday; on
	 * the same day the start times decide, with days off last.
	 */
	override fun compareTo(other: OpeningHours): Int {
		val weekDayList = weekDayList
		val idx1 = weekDayList.indexOf(day)
		val idx2 = weekDayList.indexOf(other.day)
		return if (idx1 == idx2) compareStartTimes(other) else idx1 - idx2
	}
	
	private fun compareStartTimes(other: OpeningHours): Int {
		val time1 = startTime
		val time2 = other.startTime
		return when {
			time1 == null && time2 == null -> 0
			time1 == null -> 1
			time2 == null -> -1
			else -> LocalTime.parse(time1) compareTo LocalTime.parse(time2)
		}
	}
	
	fun hasSameHours(other: OpeningHours) = other.startTime == startTime && other.endTime == endTime
	/**
	 * Uses list positions, so Sunday (6) and Monday (0) are not adjacent, and an unknown day is
	 * never adjacent to anything.
	 */
	fun isAdjacentTo(other: OpeningHours): Boolean {
		val dayIndex = weekDayList.indexOf(day)
		val otherDayIndex = weekDayList.indexOf(other.day)
		return (dayIndex >= 0 && otherDayIndex >= 0) &&
				   abs(dayIndex - otherDayIndex) == 1
	}
	
	
	/**
	 * Sets the weekday on a current Calendar and asks for its short name in the default locale; an
	 * unknown day gives an empty string.
	 */
	private fun computeLocalizedDayName(): String {
		return dayNumbers[day]?.let {dayNumber ->
			getInstance()
				.apply {
					set(DAY_OF_WEEK, dayNumber)
				}
				.getDisplayName(DAY_OF_WEEK, SHORT, getDefault())
		}.orEmpty()
	}
	
	fun formatHours(ctx: Context) =
		if (isDayOff) ctx.getString(R.string.day_off) else "$startTime-$endTime"
	
	companion object {
		val weekDayList = listOf(
			"monday",
			"tuesday",
			"wednesday",
			"thursday",
			"friday",
			"saturday",
			"sunday"
		)
		
		val dayNumbers = mapOf(
			"monday" to MONDAY,
			"tuesday" to TUESDAY,
			"wednesday" to WEDNESDAY,
			"thursday" to THURSDAY,
			"friday" to FRIDAY,
			"saturday" to SATURDAY,
			"sunday" to SUNDAY
		)
	}
}
