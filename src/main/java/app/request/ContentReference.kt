/*
 * Points to a content item; the private fields exist only to be serialized under snake_case keys.
 */
package app.request

import com.google.gson.annotations.SerializedName

class ContentReference(
  @SerializedName("uid")
  private val uid: Int,
  @SerializedName("type")
  private val type: String,
  @SerializedName("content_id")
  private val contentId: Int,
  @SerializedName("content_type")
  private val contentType: String,
)
