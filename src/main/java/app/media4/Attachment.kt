/*
 * Wraps an Entity as a media attachment whose fields are read lazily on first access. The Factory
 * maps the entity's type string through MediaType to a concrete subclass. Each subclass passes its
 * own constructor as fabric, binding Wrapper to itself.
 */
package app.media4

import app.booking.EntityWrapper
import app.entity5.Entity
import app.gallery.GalleryItem

open class Attachment<Wrapper : Attachment<Wrapper>>(entity: Entity, fabric: (Entity) -> Wrapper)
    : EntityWrapper<Wrapper>(entity, fabric) {
    companion object Factory {
        val factory get() = this
        /**
         * Returns null for a null entity or a type string no MediaType lists; otherwise the
         * exhaustive when picks the subclass, e.g. "assetVideo" yields a VideoAttachment.
         */
        fun create(entity: Entity?): Attachment<*>? {
            if (entity == null) return null
            val mediaType = MediaType.find(entity.type) ?: return null
            return when (mediaType) {
                MediaType.IMAGE -> ImageAttachment(entity)
                MediaType.VIDEO -> VideoAttachment(entity)
                MediaType.AUDIO -> AudioAttachment(entity)
                MediaType.GALLERY -> GalleryItem(entity)
                MediaType.DOCUMENT -> DocumentAttachment(entity)
            }
        }
    }
    val type by lazy(entity::type)

    val name by lazy { entity.getString("name") }
    val info by lazy { entity.getString("info") }
    val date by lazy { entity.getZonedDateTime("date") }
    // Bound references read the date as soon as the wrapper is built
    val localDate by lazy(date::toLocalDate)
    private val localTime by lazy(date::toLocalTime)
    private val dateValue by lazy { entity.getInt("date") }


    val previewUrl by lazy { entity.getString("previewUrl") }

    /**
     * Unrecognised sourceType strings resolve to OTHER rather than null.
     */
    val sourceType by lazy { SourceType.find(entity.getString("sourceType")) }
    /**
     * Unlike create, this stays null for an unknown type instead of rejecting the entity.
     */
    val mediaType by lazy { MediaType.find(entity.type) }
    val videoSourceType by lazy { SourceType.find(entity.getString("videoSourceType")) }

    /**
     * Since find maps unrecognised strings to OTHER, isSourceType(OTHER) is true for them too.
     */
    fun isSourceType(type: SourceType): Boolean {
        return this.sourceType == type
    }

    enum class SourceType(val type: String) {
        INTERNAL("internal"), EXTERNAL("external"), OTHER("other");

        companion object SourceTypeLookup {
            fun find(type: String?): SourceType {
                for (k in values()) {
                    if (k.type == type) return k
                }
                return OTHER
            }
        }
    }

    /**
     * Each constant lists every entity type string mapping to it, so plain and asset names share
     * one media type.
     */
    enum class MediaType(vararg val types: String) {
        IMAGE("image", "assetImage"),
        VIDEO("video", "assetVideo"),
        AUDIO("audio", "assetAudio"),
        DOCUMENT("document"),
        GALLERY("assetGallery");

        companion object MediaTypeLookup {
            /**
             * The lists do not overlap, so at most one constant can match.
             */
            fun find(type: String?): MediaType? {
                if (type == null) return null
                for (k in values()) {
                    if (k.types.contains(type)) return k
                }
                return null
            }
        }
    }

    override fun toString(): String {
        return "$type:$id"
    }


}
