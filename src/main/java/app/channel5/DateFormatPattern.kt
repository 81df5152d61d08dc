/*
 * Chooses a time-only pattern for today's dates and day-month otherwise.
 */
package app.channel5

import app.util2.toLocalDate
import datetime.DateProvider
import java.util.Date

object DateFormatPattern {

    fun patternFor(date: Date): String {
        return if (date.toLocalDate() == DateProvider.today()) "HH:mm" else "dd MMM"
    }

}
