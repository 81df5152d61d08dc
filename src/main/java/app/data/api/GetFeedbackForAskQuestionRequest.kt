/*
 * Gson request body pairing an item identifier and type with an optional, untyped access list.
 */
package app.data.api

import com.google.gson.annotations.SerializedName

data class GetFeedbackForAskQuestionRequest(
    @SerializedName("identifier")
    val id: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("access")
    val accesses: List<Any>?
)
