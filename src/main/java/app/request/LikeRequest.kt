/*
 * Likes a stream. The created default is computed again each time an instance is built, not once.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class LikeRequest(
  @SerializedName("stream_id")
  private val streamId: Int,
  // Unix time in seconds
  @SerializedName("created")
  private val created: Long = System.currentTimeMillis() / 1000L
)
