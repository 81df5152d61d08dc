/*
 * Reads a message's fields lazily from an entity, builds the author's profile from flattened
 * author fields, and renders the message as text.
 */
package message

import app.booking.EntityWrapper
import app.entity5.Entity
import app.profile3.Profile

class MessageItem(entity: Entity) : EntityWrapper<MessageItem>(entity, ::MessageItem) {

    /**
     * Null when the entity has no author parameter; otherwise a user entity carrying the author's
     * id, image, name and surname.
     */
    val author: Profile? by lazy {
        if (entity.hasParam("author")) {
            val entityImplement = Entity.create(entity.getInt("author"), "user")
            entityImplement.setValue("imageUrl", entity.getString("authorImageUrl"))
            entityImplement.setValue("name", entity.getString("authorName"))
            entityImplement.setValue("surName", entity.getString("authorSurName"))
            Profile(entityImplement)
        } else {
            null
        }
    }
    val created by lazy { entity.getOffsetDateTime("created") }
    val message by lazy { entity.getString("message") }

    override fun toString(): String {
        val author = author
        return if (author == null) message else author.toString() + " написал: " + message
    }
}
