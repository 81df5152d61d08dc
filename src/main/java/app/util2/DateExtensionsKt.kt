/*
 * Converts between epoch seconds, java.util.Date and threetenbp date-time types, and checks dates
 * against the current day or month. Every conversion and check uses the device's default time zone
 * and the current clock. The same instant can therefore give different results in another zone or
 * at another time of calling.
 */
package app.util2

import java.util.Date
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * The receiver is in seconds; for example, 1 becomes a Date at 1000 ms. TimeUnit.toMillis clamps
 * at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
 */
fun Long.secondsToDate(): Date {
    return Date(TimeUnit.SECONDS.toMillis(this))
}

fun Long.secondsToLocalDateTime(): LocalDateTime {
    val instant: Instant = Instant.ofEpochSecond(this)
    return LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
}

fun Long.secondsToZonedDateTime(): ZonedDateTime {
    val instant: Instant = Instant.ofEpochSecond(this)
    return ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())
}

/**
 * This is the same as secondsToZonedDateTime, so the receiver must be seconds, not milliseconds.
 */
fun Long.toZonedDateTime(): ZonedDateTime = this.secondsToZonedDateTime()

fun LocalDate.isNotToday() = this != LocalDate.now()

fun LocalDateTime.isBeforeNow() = isBefore(LocalDateTime.now())

fun LocalDate.isToday() = this == LocalDate.now()

fun LocalDate.isTomorrow() = this == LocalDate.now().plusDays(1)

fun LocalDate.localDateToDate(): Date {
    // Uses the start of the day in the default zone. If midnight falls in a daylight-saving gap,
    // atZone moves the time forward by the length of the gap.
    val dateTime = atTime(0,0)
    return Date(dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
}

fun LocalDateTime.localDateTimeToZonedDateTime() = ZonedDateTime.of(this, ZoneId.systemDefault())

fun Date.dateToLocalDateTime(): LocalDateTime {
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(this.time), ZoneId.systemDefault())
}

fun Date.dateToLocalDate() = this.dateToLocalDateTime().toLocalDate()

fun Date.toLocalDate(): LocalDate = dateToLocalDate()

fun Date.isToday() = dateToLocalDate().isToday()

/**
 * Yesterday is today's local date minus one day, both taken in the default zone.
 */
fun Date.isYesterday() = dateToLocalDate() == LocalDate.now().minusDays(1)

fun Date.isThisMonth(): Boolean {
    val date = this
    val instant = Instant.ofEpochMilli(date.time)
    val zoneId = ZoneId.systemDefault()
    val zoneDateTime = ZonedDateTime.ofInstant(instant, zoneId)
    val dateNow = ZonedDateTime.now()

    // Both year and month must match, so the same month in another year gives false.
    val sameYear: Boolean = zoneDateTime.year == dateNow.year
    val sameMonth: Boolean = zoneDateTime.monthValue == dateNow.monthValue
    return (sameYear && sameMonth)
}

fun Date.isLastMonth(): Boolean {
    val date = this
    val instant = Instant.ofEpochMilli(date.time)
    val zoneId = ZoneId.systemDefault()
    val zoneDateTime = ZonedDateTime.ofInstant(instant, zoneId)
    // previous calendar month, rolling over into the previous year in January
    val lastMonth = ZonedDateTime.now().minusMonths(1)

    // The year check makes the same month one year earlier give false.
    val sameYear: Boolean = zoneDateTime.year == lastMonth.year
    val sameLastMonth: Boolean = zoneDateTime.monthValue == lastMonth.monthValue
    return (sameYear && sameLastMonth)
}
