/*
 * Image wrapper whose Fabric companion can build one from a bare URL, creating a fresh Entity with
 * both imageUrl and previewUrl set to it.
 */
package app.media4

import app.entity5.Entity

class ImageAttachment(entity: Entity)
    : Attachment<ImageAttachment>(entity, ::ImageAttachment) {
    companion object Fabric {
        val Factory get() = this
        fun create(url: String) : ImageAttachment {
            val entity = Entity()
            entity.setValue("imageUrl", url)
            entity.setValue("previewUrl", url)
            return ImageAttachment(entity)
        }
    }


    private val width by lazy { entity.getInt("width") }
    private val height by lazy { entity.getInt("height") }

    val imageUrl by lazy { entity.getString("imageUrl") }
}
