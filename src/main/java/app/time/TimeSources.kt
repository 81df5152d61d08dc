package app.time

import app.util2.secondsToDate as toDate
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Date

/** A moment in a time zone. */
typealias DateTime = ZonedDateTime

/** Moments from epoch timestamps. */
object InstantFactory {

    fun ofMillis(millis: Long): Instant = Instant.ofEpochMilli(millis)
}

/** The time zone that dates are shown in: the device's. */
object ZoneSource {

    fun current(): ZoneId = ZoneId.systemDefault()
}

/** The date of a timestamp given in seconds. */
fun secondsToDate(seconds: Long): Date = seconds.toDate()
