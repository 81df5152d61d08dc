/*
 * Carries the fields of a record create or edit request; Gson reads the private fields by
 * reflection and writes each under its SerializedName key, so renaming a property leaves the JSON
 * unchanged.
 */
package app.records2

import com.google.gson.annotations.SerializedName
import app.user2.Relationship

class RecordRequest(
  @field:SerializedName("id") private val id: Int,
  @field:SerializedName("type") private val type: String,
  @field:SerializedName("name") private val name: String,
  @field:SerializedName("info") private val info: String,
  @field:SerializedName("dateStart") private val dateStart: Long,
  @field:SerializedName("dateEnd") private val dateEnd: Long,
  @field:SerializedName("relationships") private val relationships: List<Relationship>,
  @field:SerializedName("author") private val author: Int,
  @field:SerializedName("format") private val format: String,
  @field:SerializedName("recordStatus") private val recordStatus: String?
)
