/*
 * Holds timeline data for an act from JSON: fire-bar values, scenes, and the user's own and
 * friends' comment reactions. Each defaults to an empty list when its key is missing.
 */
package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

class Timeline : ErrorResponse() {
    @SerializedName("fire_bar") @get:JvmName("getFireBarValue") @set:JvmName("setFireBarValue") var fireBar: List<Float> = arrayListOf()
    @SerializedName("scenes") @get:JvmName("getScenesValue") @set:JvmName("setScenesValue") var scenes: List<Scene> = arrayListOf()

    @SerializedName("user_labels") @get:JvmName("getUserLabelsValue") @set:JvmName("setUserLabelsValue") var userLabels: List<CommentReaction> = arrayListOf()

    @SerializedName("friends_labels") @get:JvmName("getFriendsLabelsValue") @set:JvmName("setFriendsLabelsValue") var friendsLabels: List<CommentReaction> = arrayListOf()

    fun getFireBar(): List<Float> = fireBar

    fun getFriendsLabels(): List<CommentReaction> = friendsLabels

    fun getScenes(): List<Scene> = scenes

    fun getUserLabels(): List<CommentReaction> = userLabels

    /**
     * Replaces the whole userLabels list rather than adding to it.
     */
    fun setUserLabels(labels: List<CommentReaction>){
        this.userLabels = labels
    }
}
