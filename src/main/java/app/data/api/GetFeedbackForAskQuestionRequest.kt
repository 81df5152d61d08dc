package app.data.api

import ez.c_2

/**
 * Access may be null, while id and type are always required.
 */
data class GetFeedbackForAskQuestionRequest(
    @c_2("identifier")
    val id: Int,
    @c_2("type")
    val type: String,
    @c_2("access")
    val accesses: List<Any>?
)
