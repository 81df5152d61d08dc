/*
 * Builds the request body for creating an asset, which Gson serializes using the SerializedName
 * keys. The Factory methods turn a content Uri into an Attach, copy its name into the request,
 * leave info as an empty string and mark the source as internal. fromGallery also links the new
 * image to an existing gallery entity through a relationship.
 */
package app.request

import android.net.Uri
import app.media4.Attachment.SourceType
import app.attach.Attach
import app.entity5.Entity
import app.user2.Relationship
import com.google.gson.annotations.SerializedName

class AssetCreateRequest(
  @SerializedName("name")
  private val name: String? = null,
  @SerializedName("info")
  private val info: String? = null,
  @SerializedName("type")
  private val type: AssetType,
  @SerializedName("file")
  private val file: Attach? = null,
  @SerializedName("sourceType")
  private val sourceType: String? = null,
  @SerializedName("relationships")
  private val relationships: List<Relationship> = listOf()
) {

  /**
   * Gson writes each constant under its SerializedName, so IMAGE is sent as "assetImage" and
   * GALLERY as "assetGallery", not as the constant names.
   */
  enum class AssetType {
    @SerializedName("assetImage") IMAGE,
    @SerializedName("assetGallery") GALLERY,
    @SerializedName("video") VIDEO,
    @SerializedName("audio") AUDIO,
    @SerializedName("document") DOCUMENT,
  }

  companion object Factory {
    /**
     * The caller picks the asset type. relationships keeps its default empty list.
     */
    fun fromFile(file: Uri, assetType: AssetType): AssetCreateRequest {
      val attachFile = Attach.fromUriOrThrow(file)
      return AssetCreateRequest(
        name = attachFile.name,
        info = "",
        type = assetType,
        file = attachFile,
        sourceType = SourceType.INTERNAL.type
      )
    }

    /**
     * The type is always IMAGE, and relationships holds exactly one entry, built from the given
     * gallery entity.
     */
    fun fromGallery(file: Uri, gallery: Entity): AssetCreateRequest {
      val galleryRelation = Relationship.fromEntity(gallery)
      val attachFile = Attach.fromUriOrThrow(file)
      return AssetCreateRequest(
        name = attachFile.name,
        info = "",
        type = AssetType.IMAGE,
        file = attachFile,
        sourceType = SourceType.INTERNAL.type,
        relationships = listOf(galleryRelation)
      )
    }
  }
}
