/*
 * Creates a discussion whose fields are nested under a "discussion" JSON object, not placed at the
 * top level. create is the only place where the body is assembled from the thread, uid, companion
 * name and message.
 */
package app.request

import com.google.gson.annotations.SerializedName

class CreateDiscussionRequest(
  @SerializedName("discussion")
  private val discussionBody: DiscussionBody
) {
  companion object Factory {
    fun create(
      thread: String,
      uid: Long,
      companionName: String,
      message: String
    ): CreateDiscussionRequest {
      return CreateDiscussionRequest(
        discussionBody = DiscussionBody(
          thread = thread,
          uid = uid,
          companionName = companionName,
          message = message
        )
      )
    }
  }

  /**
   * Every field is non-null, so the nested object always has all four keys when it is serialized.
   */
  class DiscussionBody(
    @SerializedName("thread") private val thread: String,
    @SerializedName("uid") private val uid: Long,
    @SerializedName("companionName") private val companionName: String,
    @SerializedName("message") private val message: String
  )
}
