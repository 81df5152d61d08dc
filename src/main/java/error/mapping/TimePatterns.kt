package error.mapping

import app.events2.AppUtils

/**
 * The SimpleDateFormat pattern for showing a time span of this length: as short as the length
 * allows, e.g. "m:ss" under 10 minutes and "H:mm:ss" from an hour.
 */
object TimePatterns {

    fun forMillis(millis: Long): String = AppUtils.getTimePattern(millis)

    fun forDuration(millis: Long): String = forMillis(millis)

    fun patternFor(millis: Long): String = forMillis(millis)
}

typealias TimePattern = TimePatterns

typealias DurationPatterns = TimePatterns

typealias DateFormats = TimePatterns
