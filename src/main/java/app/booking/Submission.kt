/*
 * Wraps a stored form submission, exposing its user, form, submission time and JSON values as
 * cached lazy properties. Its like, dislike and score state come from three helper objects, all
 * built from the same entity when the Submission is constructed. The user and form are looked up
 * in EntityStore by their ids only on first access.
 */
package app.booking

import accessfilter.EntityStore
import app.comment4.FeedbackEntity
import app.entity5.Entity
import app.profile3.Profile
import feedback.DislikeEntity
import feedback.LikeEntity
import feedback.Likeable
import org.threeten.bp.ZonedDateTime

class Submission(entity: Entity): EntityWrapper<Submission>(entity, ::Submission), Likeable {

    companion object {

    }

    private val sessionState = LikeEntity(entity)
    private val selection = DislikeEntity(entity)
    private val score = FeedbackEntity(entity)
    private val name: String by lazy {
        entity.getString("name")
    }
    val userId: Int by lazy {
        entity.getInt("userId")
    }
    /**
     * Looked up once; a null result for a missing user is cached too, so a user stored later is
     * not seen by this instance.
     */
    val user: Profile? by lazy {
        EntityStore.createWrapper().findEntity("user", userId)?.let(::Profile)
    }
    val formId: Int by lazy {
        entity.getInt("formId")
    }
    val form: FormEntity? by lazy {
        EntityStore.createWrapper().findEntity("form", formId)?.let(::FormEntity)
    }
    val submitted: ZonedDateTime by lazy {
        entity.getOffsetDateTime("submitted")
    }
    val values: String by lazy {
        entity.getStringOrDefault("values", "{}")
    }

    override val isLiked get() = sessionState.isLiked
    override val likes: Int get() = sessionState.likes

    /**
     * Selection state is read on each access from the DislikeEntity's dislike fields.
     */
    val isSelection get() = selection.isDisliked
    val selectionCount get() = selection.dislikes
    /**
     * Not cached here: the getter and the setter pass straight through to the FeedbackEntity built
     * from this entity.
     */
    var submissionScore get() = score.score
        set(score) {
            this.score.score = score
        }
}
