/*
 * Exposes an entity's "liked" flag and "likes" count as the Likeable properties. Each setter
 * writes only its own field through entity.edit, so changing the flag leaves the count untouched.
 */
package feedback

import app.booking.EntityWrapper
import app.entity5.Entity
import app.entity5.getBoolean
import model.FeedbackEntity

class LikeEntity(entity: Entity) : EntityWrapper<FeedbackEntity>(entity, ::FeedbackEntity),
    Likeable {
    override val isLiked: Boolean
        get() = entity.getBoolean("liked")

    override val likes: Int
        get() = entity.getInt("likes")

    fun setLiked(value: Boolean) {
        entity.edit { r, e -> e.put(r, "liked", value) }
    }

    fun setLikes(value: Int) {
        entity.edit { r, e -> e.put(r, "likes", value) }
    }
}
