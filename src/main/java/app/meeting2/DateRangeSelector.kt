/*
 * Limits which days a date picker offers, using optional min and max dates, year bounds, a set of
 * disabled days and an optional whitelist of selectable days. When selectableDays has entries, it
 * alone decides the start, end and year range; otherwise the min and max dates or the year bounds
 * do. setToNearestDate moves a picked day to the closest allowed one, and isOutOfRange answers the
 * question for each single day. The state travels through a Parcel: writeToParcel writes it, and
 * the Parcel constructor reads it back in the same order.
 */
package app.meeting2

import android.os.Parcel

import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter

import java.util.Calendar
import java.util.HashSet
import java.util.TreeSet

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.Month
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class DateRangeSelector() : DateRangeLimiter {
    private val minYear = 1900
    private val maxYear = 2100
    /**
     * These start at 1900 and 2100, and only the Parcel constructor changes them.
     */
    private var minSelectableYear = minYear
    private var maxSelectableYear = maxYear
    /**
     * Sorted, so first, last, ceiling and lower can find bounds and neighbours; an empty set means
     * every day passes the whitelist check.
     */
    private var selectableDays: TreeSet<LocalDate> = TreeSet()
    private var disabledDays: HashSet<LocalDate> = HashSet()
    /**
     * The write order here must match the reads in the Parcel constructor exactly, or values land
     * in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(minSelectableYear)
            writeInt(maxSelectableYear)
            writeSerializable(minDate)
            writeSerializable(maxDate)
            writeSerializable(selectableDays)
            writeSerializable(disabledDays)
        }
    }

    companion object {
        @JvmField
        val CREATOR = DateRangeCreator()
    }

    private fun isOutOfMaxRange(calendar: LocalDate): Boolean =
        maxDate?.let { calendar.isAfter(it) } == true || calendar.year > maxSelectableYear

    private fun isOutOfMinRange(calendar: LocalDate): Boolean =
        minDate?.let { calendar.isBefore(it) } == true || calendar.year < minSelectableYear

    private fun isDisabled(date: LocalDate): Boolean {
        return disabledDays.contains(date)
            || isOutOfMinRange(date) || isOutOfMaxRange(date)
    }

    private fun isUnselectable(date: LocalDate): Boolean =
        isDisabled(date) || !isSelectable(date)

    private fun isSelectable(date: LocalDate): Boolean {
        return selectableDays.isEmpty() || date in selectableDays
    }

    val maxSelectableDay: LocalDate
        get() =
            if (!selectableDays.isEmpty()) {
                selectableDays.last()
            } else maxRangeDay

    /**
     * Without maxDate this falls back to 31 December of maxSelectableYear, which is 2100-12-31 by
     * default.
     */
    val maxRangeDay: LocalDate
        get() = maxDate ?: LocalDate.of(maxSelectableYear, Month.DECEMBER, 31)

    val minRangeDay: LocalDate
        get() = minDate ?: LocalDate.of(minSelectableYear, Month.JANUARY, 1)

    val minSelectableDay: LocalDate
        get() =
            if (!selectableDays.isEmpty()) {
                selectableDays.first()
            } else minRangeDay

    private var maxDate: LocalDate? = null
    private var minDate: LocalDate? = null


    override fun setToNearestDate(calendar: Calendar): Calendar {
        val checkingDate = toLocalDate2(calendar)
        if (!selectableDays.isEmpty()) {
            var day: LocalDate? = null
            // ceiling can return the checking day itself, while lower is strictly earlier, so a
            // selectable checking day is its own ceiling candidate.
            val ceilingDay = selectableDays.ceiling(checkingDate)
            val floorDay = selectableDays.lower(checkingDate)
            if (ceilingDay == null && floorDay != null) {
                day = floorDay
            } else if (floorDay == null && ceilingDay != null) {
                day = ceilingDay
            }
            // Both neighbours exist, so this compares millisecond distances from the original
            // calendar, whose time of day counts, to each neighbour's midnight; a tie goes to the
            // later day. Example: with 1 and 10 March selectable and 4 March 00:00 picked, the
            // distances are 3 days back and 6 ahead, so 1 March is returned.
            if (day == null && ceilingDay != null) {
                val ceilingDate = toCalendar(ceilingDay)
                val lowerDate = toCalendar(floorDay!!)
                val ceilingRange = Math.abs(ceilingDate.timeInMillis - calendar.timeInMillis)
                val lowerRange = Math.abs(calendar.timeInMillis - lowerDate.timeInMillis)
                return if (lowerRange < ceilingRange) lowerDate else ceilingDate
            }
            day = day ?: checkingDate
            return toCalendar(day)
        } else if (disabledDays.isNotEmpty()) {
            // These locals shadow the minDate and maxDate fields; a day outside the range starts
            // from the nearest bound of the whitelist or range instead.
            var minDate = if (isOutOfMinRange(checkingDate)) minSelectableDay else checkingDate
            var maxDate = if (isOutOfMaxRange(checkingDate)) maxSelectableDay else checkingDate

            // Move both candidates step by step until one of them lands on an enabled day
            while (isDisabled(minDate) && isDisabled(maxDate)) {
                minDate = minDate.plusDays(1)
                maxDate = maxDate.minusDays(1)
            }

            // The later candidate wins when both become enabled in the same step.
            if (!isDisabled(maxDate)) {
                return toCalendar(maxDate)
            } else if (!isDisabled(minDate)) {
                return toCalendar(minDate)
            }
        }

        // Reached when there is no whitelist and no disabled days; this clamps the day to the
        // range ends and otherwise returns the input unchanged.
        if (isOutOfMinRange(checkingDate)) {
            return toCalendar(minRangeDay)
        } else if (isOutOfMaxRange(checkingDate)) {
            return toCalendar(maxRangeDay)
        }
        return calendar
    }

    fun addSelectableDays(days: List<LocalDate>) {
        selectableDays.addAll(days)
    }

    /**
     * Midnight of the day in the device's default zone, as a GregorianCalendar.
     */
    fun toCalendar(date: LocalDate): Calendar {
        return DateTimeUtils.toGregorianCalendar(
            ZonedDateTime.of(date, LocalTime.of(0, 0), ZoneId.systemDefault())
        )
    }

    fun toLocalDate2(calendar: Calendar): LocalDate {
        return DateTimeUtils.toZonedDateTime(calendar).toLocalDate()
    }

    override fun getEndDate(): Calendar {
        return toCalendar(maxSelectableDay)
    }

    override fun isOutOfRange(year: Int, monthOfYear: Int, dayOfMonth: Int): Boolean {
        // monthOfYear is zero-based as in Calendar, so 1 is added to get LocalDate's month.
        val date = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
        return isUnselectable(date)
    }

    override fun getMaxYear(): Int {
        return if (!selectableDays.isEmpty()) {
            selectableDays.last().year
        } else {
            // The result is the larger of maxDate's year and maxSelectableYear, or
            // maxSelectableYear alone when maxDate is null.
            maxDate?.year.let {
                if (it != null) {
                    if (it > maxSelectableYear) {
                        return@let it
                    } else {
                        return@let maxSelectableYear
                    }
                }
                return@let null
            } ?: maxSelectableYear

        }
    }

    override fun getMinYear(): Int {
        return if (!selectableDays.isEmpty()) {
            selectableDays.first().year
        } else {
            // This also takes the larger value, here of minDate's year and minSelectableYear, so a
            // minDate earlier than the year bound does not lower the result.
            minDate?.year.let {
                if (it != null) {
                    if (it > minSelectableYear) {
                        return@let it
                    } else {
                        return@let minSelectableYear
                    }
                }
                return@let null
            } ?: minSelectableYear

        }
    }

    override fun getStartDate(): Calendar {
        return toCalendar(minSelectableDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        minSelectableYear = parcel.readInt()
        maxSelectableYear = parcel.readInt()
        minDate = parcel.readSerializable() as LocalDate?
        maxDate = parcel.readSerializable() as LocalDate?
        selectableDays = parcel.readSerializable() as TreeSet<LocalDate>
        disabledDays = parcel.readSerializable() as HashSet<LocalDate>
    }
}
