/*
 * Exposes an entity's "disliked" flag and "dislikes" count as properties. Each setter writes only
 * its own field through entity.edit, so changing the flag leaves the count untouched.
 */
package feedback

import app.booking.EntityWrapper
import app.entity5.Entity
import app.entity5.getBoolean
import model.FeedbackEntity

class DislikeEntity(entity: Entity) : EntityWrapper<FeedbackEntity>(entity, ::FeedbackEntity) {
    val isDisliked: Boolean
        get() = entity.getBoolean("disliked")

    val dislikes: Int
        get() = entity.getInt("dislikes")

    fun setDisliked(value: Boolean) {
        entity.edit { r, e -> e.put(r, "disliked", value) }
    }

    fun setDislikes(value: Int) {
        entity.edit { r, e -> e.put(r, "dislikes", value) }
    }
}
