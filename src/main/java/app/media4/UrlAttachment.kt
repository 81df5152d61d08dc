/*
 * Wraps an entity holding a link URL, displayed by its name.
 */
package app.media4

import app.entity5.Entity

class UrlAttachment(entity: Entity) : Attachment<UrlAttachment>(entity, ::UrlAttachment) {
    val url by lazy { entity.getString("url") }

    override fun toString(): String = name
}
