/*
 * Builds a question request whose text goes into info. Attached image and document asset ids
 * become typed relationships.
 */
package app.request

import app.events2.AppUtils
import app.user2.Relationship
import com.google.gson.annotations.SerializedName

data class CreateQuestionRequest(
  @SerializedName("name")
  private val name: String?,
  @SerializedName("info")
  private val info: String?,
  @SerializedName("accessType")
  private val accessType: String,
  @SerializedName("relationships")
  private val relationships: List<Relationship>
) {
  companion object Factory {
    fun create(
      name: String?,
      text: String,
      accessType: String,
      imageAssetIds: List<Int>,
      docAssetIds: List<Int>
    ): CreateQuestionRequest {
      // When name is null, the MD5 of the text is used instead, so a question without a title
      // still has a name that depends on its text.
      val relationName = name ?: AppUtils.md5(text)
      // An empty id list gives null, so no relationship is sent for that kind of asset.
      val imageRelationship = if (imageAssetIds.isEmpty()) null else {
        Relationship(
          type = "image", relType = "image",
          identifiers = imageAssetIds
        )
      }
      val docRelationship = if (docAssetIds.isEmpty()) null else {
        Relationship(
          type = "document", relType = "document",
          identifiers = docAssetIds
        )
      }
      // listOfNotNull drops missing kinds. For example, images [3, 5] with no docs gives one image
      // relationship, and two empty lists give an empty list.
      return CreateQuestionRequest(
        name = relationName,
        info = text,
        accessType = accessType,
        relationships = listOfNotNull(
          imageRelationship,
          docRelationship
        )
      )
    }
  }
}
