package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

class CommentReaction : ErrorResponse() {

    @SerializedName("data_layer_id")
    private val dataLayerId: Int = 0

    @SerializedName("platform_client_id")
    private val platformClientId: Int = 0

    @SerializedName("profile_id")
    var profileId: Int = 0

    /**
     * Raw number taken from the JSON, or 0 when the key is absent.
     */
    @SerializedName("created")
    var created: Long = 0

    @SerializedName("position")
    var position: Int = 0

    @SerializedName("id")
    var id: Int = 0

    /**
     * Unlike the other strings here, emoji is nullable, so callers must check for null.
     */
    @SerializedName("emoji")
    val emoji: String? = null

    @SerializedName("type")
    var type: String = ""

    @SerializedName("comment")
    var comment: String = ""

    /** The position in the act, in seconds (the name the comment interactor uses). */
    var positionSeconds: Int
        get() = position
        set(value) {
            position = value
        }

    /** A missing comment is kept as an empty one. */
    @JvmName("assignComment")
    fun setComment(comment: String?) {
        this.comment = comment ?: ""
    }
}
