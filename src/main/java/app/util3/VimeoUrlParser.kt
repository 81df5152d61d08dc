/*
 * Uses two regexes to tell whether a string is a Vimeo URL and to pull a 6 to 11 digit video id
 * from it.
 */
package app.util3

import java.util.regex.Matcher

/**
 * Allow matching Vimeo urls.
 */
object VimeoUrlParser {
    private val VIMEO_URL_PATTERN = "(https?://)?(www.)?(player.)?vimeo.com/([a-z]*/)*(([0-9]{6,11})[?])?.*".toPattern()
    private val VIMEO_ID_URL_PATTERN = "(https?://)?(www.)?(player.)?vimeo.com/([a-z]*/)*([0-9]{6,11})[?]?.*".toPattern()

    private fun vimeoUrlMatcher(url: String): Matcher {
        return VIMEO_URL_PATTERN.matcher(url)
    }

    private fun vimeoIdMatcher(url: String): Matcher {
        return VIMEO_ID_URL_PATTERN.matcher(url)
    }

    fun extractVimeoId(url: String): String? {
        val m = vimeoIdMatcher(url)
        return if (m.find()) {
            // Group 5 is the run of digits after any lowercase path segments, and find accepts a
            // match anywhere in the string.
            m.group(5)
        } else {
            null
        }
    }
    fun isVimeoUrl(url: String): Boolean {
        if (url.isBlank()) return false
        val m = vimeoUrlMatcher(url)
        // Unlike the id lookup, this needs the whole string to match.
        return m.matches()
    }
}
