/*
 * Gson models for a user's points: each UserPoints pairs a category id, read from JSON key "tid"
 * and exposed under that name too, with a total and optional per-content entries.
 */
package app.user2

import com.google.gson.annotations.SerializedName

data class UserPoints(
    @SerializedName("tid") var id: Int = 0,
    @SerializedName("points") var points: Int = 0,
    @SerializedName("entities") var entities: List<PointsEntity>? = null,
) {
    /** The category id, as the points history names it. */
    val tid: Int get() = id

    class PointsEntity {
        @SerializedName("content_id")
        var contentId: Int = 0

        @SerializedName("content_type")
        var contentType: String? = null

        @SerializedName("points")
        var points: Int = 0
    }
}
