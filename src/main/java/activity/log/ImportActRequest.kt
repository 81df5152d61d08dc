package activity.log

import ez.c_2

/**
 * Both fields default to empty strings, so ImportActRequest() compiles with no arguments.
 */
data class ImportActRequest(
    @field:c_2("url") private val url: String ="",
    @field:c_2("fingerprint") private val fingerprint: String  ="",
)
