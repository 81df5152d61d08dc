/*
 * Models one opening interval for a weekday whose day is stored as a lowercase English name. That
 * name is looked up in a Monday-first list for ordering and adjacency, and in a map of Calendar
 * constants for the localized label. Sorting goes by weekday, then by parsed start time, with a
 * null start placed after any timed entry on the same day. formatHours renders either a day-off
 * string resource or "start-end", and equals and hashCode cover all four constructor fields.
 */
package app.geomap2

import app.R
import android.content.Context
import org.threeten.bp.LocalTime
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/** Opening hours entry for a single day
 *  sunday is 1, saturday is 7  */
class GeoMapOpeningHours(
    val day: String,
    private val calendarDay: Int,
    private val startTime: String?,
    private val endTime: String?
) : Comparable<GeoMapOpeningHours> {

    companion object {
        /**
         * The list index gives the sort order and the adjacency used below. A name not in the list
         * gives index -1.
         */
        private val weekDays = listOf(
            "monday", "tuesday", "wednesday",
            "thursday", "friday", "saturday", "sunday"
        )

        private val calendarDayByName = mapOf(
            "monday" to Calendar.MONDAY,
            "tuesday" to Calendar.TUESDAY,
            "wednesday" to Calendar.WEDNESDAY,
            "thursday" to Calendar.THURSDAY,
            "friday" to Calendar.FRIDAY,
            "saturday" to Calendar.SATURDAY,
            "sunday" to Calendar.SUNDAY
        )

        /**
         * An unknown day name, or a null display name, gives "". Setting DAY_OF_WEEK on the
         * current calendar moves only within the week, and only the short weekday name is read.
         */
        private fun GeoMapOpeningHours.localizedDayName(): String {
            val d = calendarDayByName[day] ?: return ""
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_WEEK, d)
            return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) ?: ""
        }
    }

    /**
     * Computed once per instance on first access, using the default locale at that moment.
     */
    private val dayName by lazy { localizedDayName() }

    /** Локализованное название дня без времени работы. */
    val localizedDay: String get() = dayName

    /**
     * A null start means a day off and sorts after a timed entry: null vs "09:00" gives 1.
     * LocalTime.parse expects ISO text such as "09:00" and throws DateTimeParseException for other
     * formats.
     */
    private fun compareStartTime(other: GeoMapOpeningHours): Int {
        return when {
            startTime == null && other.startTime == null -> 0
            startTime == null -> 1
            other.startTime == null -> -1
            else -> {
                // Начало 9ти утра должно быть левее, чем 17 вечера
                val timeA = LocalTime.parse(startTime)
                val timeB = LocalTime.parse(other.startTime)
                timeA.compareTo(timeB)
            }
        }
    }

    fun isDayOff(): Boolean {
        // Only startTime decides a day off; endTime is not checked.
        return startTime == null
    }

    /** Соседние ли дни недели (например, пн и вт). */
    fun isAdjacentTo(other: GeoMapOpeningHours): Boolean {
        // Only index distance 1 counts. Sunday (6) and Monday (0) are 6 apart, so they are not
        // adjacent, and the same day or an unknown name also gives false.
        val thisIndex = weekDays.indexOf(day)
        val otherIndex = weekDays.indexOf(other.day)
        val bothValid = thisIndex >= 0 && otherIndex >= 0
        val absDistance = abs(thisIndex - otherIndex)
        val oneDayApart = absDistance == 1
        return bothValid && oneDayApart
    }

    /** Вернет "Выходной" или интервал работы */
    fun formatHours(ctx: Context): String {
        return when {
            isDayOff() -> {
                ctx.getString(R.string.day_off)
            }
            else -> {
                "$startTime-$endTime"
            }
        }
    }

    /**
     * Example: tuesday (1) vs friday (4) gives -3. An unknown day (-1) sorts before monday.
     */
    override fun compareTo(other: GeoMapOpeningHours): Int {
        // Старт с понедельника
        val thisIndex = weekDays.indexOf(day)
        val otherIndex = weekDays.indexOf(other.day)
        // Вначале сортируем по дню, затем по времени начала работы
        val dayDiff = thisIndex - otherIndex
        return when (dayDiff) {
            0 -> compareStartTime(other)
            else -> dayDiff
        }
    }

    /**
     * Two entries equal here also compare as 0, since day and startTime match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoMapOpeningHours) return false

        if (day != other.day) return false
        if (calendarDay != other.calendarDay) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Null times contribute 0, so the hash matches equals.
        var result = day.hashCode()
        result = 31 * result + calendarDay
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GeoMapOpeningHours(day=$day, calendarDay=$calendarDay, startTime=$startTime, endTime=$endTime)"
    }
}
