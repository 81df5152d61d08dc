/*
 * Wraps a gallery entity as an attachment. Its type, preview URL and related image and video
 * assets are read lazily on first access. The assets are turned into child attachments, and any
 * entity that Attachment.create returns null for is dropped.
 */
package app.gallery

import app.entity5.EntityObject
import app.media4.Attachment

class GalleryItem(entity: EntityObject)
    : Attachment<GalleryItem>(entity, ::GalleryItem) {

    enum class GalleryType(val machineName: String) {
        DATE("date"),
        DEFAULT("default");

        companion object {
            /**
             * Any name with no match falls back to DEFAULT, for example "slideshow".
             */
            fun fromMachineName(name: String)
                    = GalleryType.values().find { it.machineName == name } ?: DEFAULT
        }
    }

    val galleryType by lazy {
        val galleryTypeMachineName = entity.getString("galleryType")
        val galleryType = GalleryType.fromMachineName(galleryTypeMachineName)
        galleryType
    }
    /** The title list rows show, the gallery's name. */
    val title get() = name
    val previewUrl2 by lazy {
        entity.getString("imagePreviewUrl")
    }
    val imagePreviewUrl get() = previewUrl2
    val assetEntities by lazy {
        entity.getRelatedByTypes(
            "assetImage",
            "assetVideo",
            "video"
        )
    }
    val childAttachments by lazy {
        assetEntities.mapNotNull { Attachment.create(it) }
    }

    /**
     * Lists each related asset type once, in first-seen order, for example "assetImage, video".
     */
    override fun toString()
            = assetEntities.map { it.type }.distinct().joinToString(", ")
}
