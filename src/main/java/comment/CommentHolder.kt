/*
 * Gson response model holding the nested comment's id, which stays 0 when the key is absent.
 */
package comment

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class CommentHolder : BaseResponse() {

    @SerializedName("comment")
    private var comment: CommentRef = CommentRef()

    inner class CommentRef {

        @SerializedName("id")
        private var id: Int = 0
    }
}
