/*
 * Holds one relationship record whose Gson field names match the property names. Every field falls
 * back to an empty string, zero or false. toEntity copies it into a new Entity: the id becomes the
 * revision, type becomes the entity type, and the other fields are stored as named values under
 * the same keys.
 */
package app.profile3

import app.entity5.Entity
import com.google.gson.annotations.SerializedName

data class AdvancedRelationship(
    @SerializedName("type") val type: String = "",
    @SerializedName("relType") val relType: String = "",
    @SerializedName("id") val id: Int = 0,

    @SerializedName("status") val status: String = "",

    @SerializedName("name") val name: String = "",
    @SerializedName("author") val author: String = "",
    @SerializedName("uniqueCode") val uniqueCode: String = "",
    @SerializedName("imagePreviewUrl") val imagePreviewUrl: String = "",
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("previewUrl") val previewUrl: String = "",
    @SerializedName("documentUrl") val documentUrl: String = "",
    @SerializedName("audioFile") val audioFile: String = "",

    @SerializedName("sourceType") val sourceType: String = "",

    @SerializedName("isStatic") val isStatic: Boolean = false
) {

    fun toEntity(): Entity {
        // relType is the only field not carried over to the entity.
        return Entity().apply {

            revision = this@AdvancedRelationship.id

            // The qualifier is needed because inside apply, a bare type would name the Entity's
            // own property.
            type = this@AdvancedRelationship.type

            setValue("status", status)

            setValue("name", name)
            setValue("author", author)
            setValue("uniqueCode", uniqueCode)
            setValue("imagePreviewUrl", imagePreviewUrl)
            setValue("imageUrl", imageUrl)
            setValue("previewUrl", previewUrl)
            setValue("documentUrl", documentUrl)
            setValue("audioFile", audioFile)
            setValue("sourceType", sourceType)

            setValue("isStatic", isStatic)

        }
    }

}
