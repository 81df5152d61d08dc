/*
 * Schedule option holding a chosen local date-time; epochMillis converts it using the system
 * default zone's offset at that date-time.
 */
package app.schedule2

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

data class Dated(private val dateTime: LocalDateTime) : ScheduleOption() {

    val epochMillis: Long
        get() = dateTime
                .toInstant(ZoneId.systemDefault().getRules().getOffset(dateTime))
                .toEpochMilli()
}
