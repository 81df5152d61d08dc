package app.records2

import app.serialization.JsonName
import app.user.Relationship

/**
 * Body for record create, edit and status calls, turned into JSON by Gson in
 * RecordEditor.toRequest. recordStatus is null except for status saves.
 */
class RecordRequest(
  @field:JsonName("id") private val id: Int,
  @field:JsonName("type") private val type: String,
  @field:JsonName("name") private val name: String,
  @field:JsonName("info") private val info: String,
  @field:JsonName("dateStart") private val dateStart: Long,
  @field:JsonName("dateEnd") private val dateEnd: Long,
  @field:JsonName("relationships") private val relationships: List<Relationship>,
  @field:JsonName("author") private val author: Int,
  @field:JsonName("format") private val format: String,
  @field:JsonName("recordStatus") private val recordStatus: String?
)
