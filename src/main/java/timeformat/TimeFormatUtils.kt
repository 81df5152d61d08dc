package timeformat

import error.mapping.TimePatterns

/** Patterns for showing playback times, shortest for the length (e.g. "m:ss", "H:mm:ss"). */
object TimeFormatUtils {

    fun patternFor(millis: Long): String = TimePatterns.patternFor(millis)

    /** True when both times are shown with the same pattern, so a formatter can be reused. */
    fun sameFormat(firstMillis: Long, secondMillis: Long): Boolean = patternFor(firstMillis) == patternFor(secondMillis)
}
