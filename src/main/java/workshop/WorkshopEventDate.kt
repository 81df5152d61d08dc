/*
 * Stores an event's timing as epoch seconds plus an all-day flag. createNow rounds the current
 * time up to the next quarter hour and sets the end 30 minutes later. fromEvent returns null for
 * events with a non-empty category. Otherwise it copies the event's epochs and marks the date
 * all-day when no end is present.
 */
package workshop

import app.booking.Event
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

data class WorkshopEventDate(
    var allDay: Boolean,
    var start: Long,
    var end: Long?
) {
    companion object {
        val DEFAULT_DURATION: Duration = Duration.ofMinutes(30)
        val DEFAULT_EVENT_DURATION: Duration get() = DEFAULT_DURATION

        // Moves the time forward to the next quarter hour
        private fun roundUpToQuarterHour(notRoundedTime: ZonedDateTime): ZonedDateTime {
            val minute = notRoundedTime.getMinute()
            // For minute 7 the first match is 15, so 8 minutes are added. Minute 50 reaches 60, so
            // the time moves into the next hour. Minute 15 is left unchanged. Seconds are not
            // cleared.
            return listOf(15, 30, 45, 60)
                .first { it >= minute }
                .let { notRoundedTime.plusMinutes((it - minute).toLong()) }
        }

        fun createNow(): WorkshopEventDate {
            val now = ZonedDateTime
                .now()
                .let(::roundUpToQuarterHour)
            val startDate = now
            val endDate = now.plus(DEFAULT_DURATION)
            return WorkshopEventDate(
                allDay = false,
                start = startDate.toEpochSecond(),
                end = endDate.toEpochSecond()
            )
        }

        fun fromEvent(event: Event): WorkshopEventDate? {
            val isRecurring = event.category.isNotEmpty()
            return when {
                isRecurring -> null
                else -> {
                    val startEpoch = event.startEpoch
                    val endEpoch = event.endEpoch
                    // A missing end epoch is what marks the date as all-day.
                    WorkshopEventDate(
                        allDay = endEpoch == null,
                        start = startEpoch,
                        end = endEpoch
                    )
                }
            }
        }
    }

    /**
     * A date without an end is valid only when it is all-day. With start 100, end null and allDay
     * false, the result is false.
     */
    fun isValid(): Boolean = (start > 0 && (end?.let { it > 0 } ?: allDay))

    val isAllDay: Boolean get() = allDay
}
