/*
 * Creates a discussion channel; if a field is omitted, it defaults to an empty string or empty
 * list.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class CreateDiscussionChannelRequest(
  @SerializedName("title")
  private val title: String = "",
  @SerializedName("description")
  private val description: String = "",
  @SerializedName("participants")
  private val participants: List<Int> = listOf()
)
