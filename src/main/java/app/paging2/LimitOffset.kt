package app.paging2

/**
 * Input for requrest of new page of data.
 * Containing limit and offset values.
 */
data class LimitOffset(
    val limit: Int,
    val offset: Int)
