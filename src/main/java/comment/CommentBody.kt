/*
 * Gson request body that nests CommentData under the "comment" key; the secondary constructor
 * builds that data with isPrivate left false.
 */
package comment

import com.google.gson.annotations.SerializedName

/**
 * Body of a comment request, wrapping the comment data under the "comment" key.
 */
class CommentBody(@SerializedName("comment") private var comment: CommentData) {

    class CommentData(@SerializedName("authorName") private var authorName: String,
                      @SerializedName("message") private var message: String,
                      @SerializedName("created") private var created: Long,
                      @SerializedName("private") private var isPrivate: Boolean = false)

    /**
     * Lets callers build the body from the three values without creating CommentData themselves.
     */
    constructor(authorName: String, message: String, created: Long)
            : this(CommentData(authorName = authorName, message = message, created = created))
}
