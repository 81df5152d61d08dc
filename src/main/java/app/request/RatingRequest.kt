/*
 * Sends a single integer rating under the JSON key "rating".
 */
package app.request

import com.google.gson.annotations.SerializedName

class RatingRequest(
  @SerializedName("rating")
  private val rating: Int
)
