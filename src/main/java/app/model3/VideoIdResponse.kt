/*
 * Gson-mapped reply whose videoId stays null when video_id is absent.
 */
package app.model3

import com.google.gson.annotations.SerializedName

class VideoIdResponse {
    @SerializedName("video_id")
    val videoId: Int? = null
}
