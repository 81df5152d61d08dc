package app.meeting

import android.content.Context
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/** How long until a moment: as TimeFormatter words it, in seconds when less than a minute is left. */
object TimeLeftFormatter {

    fun getTimeLeft(ctx: Context, now: ZonedDateTime, end: ZonedDateTime): String {
        val left = TimeFormatter.between(now, end)
        return if (left.days == 0 && left.hours == 0 && left.minutes == 0) {
            TimeFormatter.formatUnit(ctx, EventDelegate.ChronoUnitToAmount(ChronoUnit.SECONDS, left.seconds)).orEmpty()
        } else {
            TimeFormatter.formatRange(ctx, now, end).orEmpty()
        }
    }
}
