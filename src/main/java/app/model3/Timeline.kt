package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to empty when the JSON omits it. setUserLabels replaces the whole list.
 */
class Timeline : ErrorResponse() {
    @SerializedName("fire_bar") private var fireBar: List<Float> = arrayListOf()
    @SerializedName("scenes") private var scenes: List<ActivityRatio> = arrayListOf()

    @SerializedName("user_labels") private var userLabels: List<CommentReaction> = arrayListOf()

    @SerializedName("friends_labels") private var friendsLabels: List<CommentReaction> = arrayListOf()

    fun getFireBar(): List<Float> = fireBar

    fun getFriendsLabels(): List<CommentReaction> = friendsLabels

    fun getScenes(): List<ActivityRatio> = scenes

    fun getUserLabels(): List<CommentReaction> = userLabels

    fun setUserLabels(labels: List<CommentReaction>){
        this.userLabels = labels
    }
}
