/*
 * Wraps an Entity and exposes its name, QR parameter, content id and content type, each read from
 * the entity once on first access.
 */
package app.booking

import app.entity5.Entity

class ContentRef(entity: Entity) : EntityWrapper<ContentRef>(entity, ::ContentRef) {

    companion object

    val name: String by lazy {
        entity.getString("name")
    }

    val qrParam: String by lazy {
        entity.getString("PARAM_QR")
    }

    val contentId: Int by lazy {
        entity.getInt("contentId")
    }

    val contentType: String by lazy {
        entity.getString("contentType")
    }
}
