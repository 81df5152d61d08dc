/*
 * Carries a stream's title and description under the JSON names Gson writes.
 */
package app.streaming

import com.google.gson.annotations.SerializedName

data class CreateStreamRequest(
    @SerializedName("title")
    var title: String = "",

    @SerializedName("description")
    var description: String = "",
)
