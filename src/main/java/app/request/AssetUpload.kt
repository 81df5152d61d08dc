/*
 * Holds the file, upload type and source type for an asset upload. Each upload type carries its
 * own server string, and fromAssetType converts the creation-request type into it. create always
 * sets the source to internal.
 */
package app.request

import app.media4.Attachment.SourceType
import java.io.File

class AssetUpload(
  val file: File,
  val type: UploadAssetType,
  val sourceType: String
) {
  enum class UploadAssetType(val serverValue: String) {
    IMAGE("image"),
    GALLERY("assetGallery"),
    VIDEO("video"),
    AUDIO("audio"),
    DOCUMENT("document");

    companion object {
      /**
       * The when has no else branch, so a new AssetType constant will not compile until it is
       * mapped here. IMAGE maps to serverValue "image", while the creation request sends it as
       * "assetImage".
       */
      fun fromAssetType(assetType: AssetCreateRequest.AssetType): UploadAssetType {
        return when (assetType) {
          AssetCreateRequest.AssetType.DOCUMENT -> DOCUMENT
          AssetCreateRequest.AssetType.VIDEO -> VIDEO
          AssetCreateRequest.AssetType.GALLERY -> GALLERY
          AssetCreateRequest.AssetType.IMAGE -> IMAGE
          AssetCreateRequest.AssetType.AUDIO -> AUDIO
        }
      }
    }
  }

  companion object Factory {
    fun create(file: File, assetType: UploadAssetType): AssetUpload = AssetUpload(
      file = file,
      type = assetType,
      sourceType = SourceType.INTERNAL.type
    )
  }
}
