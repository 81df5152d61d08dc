/*
 * Holds a JSON request body with a required user id, a points amount sent as "points", and a
 * comment.
 */
package app.data.api

import com.google.gson.annotations.SerializedName

data class UserPointAddRequest(
        @SerializedName("uid")
        val uid: Int,
        @SerializedName("points")
        val pointsAmount: Int,
        @SerializedName("comment")
        val comment: String,
)
