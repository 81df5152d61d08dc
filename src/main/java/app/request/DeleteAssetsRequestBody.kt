/*
 * Lists the entity ids to delete, together with their type, under "entityIds".
 */
package app.request

import com.google.gson.annotations.SerializedName

data class DeleteAssetsRequestBody(
  @SerializedName("entityIds")
  private val ids: List<Int>,
  @SerializedName("type")
  private val type: String,
)
