package app.comment4

import app.entity5.EntityObject
import app.booking.EntityWrapper

class FeedbackEntity(entity: EntityObject) : EntityWrapper<FeedbackEntity>(entity, ::FeedbackEntity) {

    /**
     * Reads and writes go straight to the wrapped entity under the key commentsCount.
     */
    var commentsCount: Int
        get() = entity.getInt("commentsCount")
        set(value) {
            entity.setInt("commentsCount", value)
        }

    /** The score given to the wrapped entity, kept under the key score. */
    var score: Int
        get() = entity.getInt("score")
        set(value) {
            entity.setInt("score", value)
        }

    /** Upload progress of the wrapped entity, in percent, kept under the key progress. */
    fun getProgress(): Int = entity.getInt("progress")

    fun setProgress(value: Int) {
        entity.setInt("progress", value)
    }
}
