/*
 * Gson request body for a new meeting: name and info, an optional place id, participant ids, start
 * and end values and an optional category, each under its listed key.
 */
package app.data.api

import com.google.gson.annotations.SerializedName

data class MeetingCreateRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("info")
    val info: String,
    @SerializedName("place")
    val place: Int?,
    @SerializedName("participants")
    val participants: List<Int>,
    @SerializedName("dateStart")
    val dateStart: Long,
    @SerializedName("dateEnd")
    val dateEnd: Long,
    @SerializedName("meetingCategory")
    val meetingCategory: String?
)
