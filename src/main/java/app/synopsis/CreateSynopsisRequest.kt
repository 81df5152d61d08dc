/*
 * Gson request body for creating a synopsis; started is sent under "created", and title is the
 * only field that may be null.
 */
package app.synopsis

import com.google.gson.annotations.SerializedName

data class CreateSynopsisRequest(@SerializedName("uuid") val uuid: String,
                                 @SerializedName("stream_id")val streamId: Int,
                                 @SerializedName("created")val started: Long,
                                 @SerializedName("length")val length: Long,
                                 @SerializedName("title")val title: String?,
                                 @SerializedName("description")val description: String)
