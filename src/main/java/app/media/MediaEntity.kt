/*
 * Wraps an EntityObject and reads "type" and "image" lazily on first access. type maps unknown
 * strings to DOWNLOAD, while typeOrNull keeps them null.
 */
package app.media

import app.booking.EntityWrapper
import app.entity5.EntityObject
import app.events2.toResourceName

class MediaEntity(entity: EntityObject) : EntityWrapper<MediaEntity>(entity, ::MediaEntity) {

    enum class MediaType(val type: String) {
        STATIC("static"), DOWNLOAD("download");

        companion object {
            fun fromValueOrDefault(type: String): MediaType {
                // For example, "static" gives STATIC, and any unmatched value such as "video"
                // gives DOWNLOAD.
                return fromValueOrNull(type) ?: DOWNLOAD
            }

            fun fromValueOrNull(type: String): MediaType? {
                return MediaType.values().find { it.type == type }
            }
        }
    }

    val type: MediaType by lazy { MediaType.fromValueOrDefault(entity.getString("type")) }
    val typeOrNull by lazy { MediaType.fromValueOrNull(entity.getString("type")) }
    val image: String by lazy { entity.getString("image") }
    val name: String by lazy { image.toResourceName() }

    override fun toString(): String {
        // Shows "undefined" when the raw type matches no enum value.
        return "type=${typeOrNull?.type ?: "undefined"}, id=$id nameRaw=$image"
    }

}
