/*
 * Supplies the like-flag hooks of AbstractFlagSetter for an Entity: a tag from id and type, a
 * local step that sets the liked state and shifts the like count by one, and a remote step that
 * chooses the add or remove like endpoint from the requested state. Remote results carry the
 * entity from a LikeEntity wrapper built before the call, so nothing from the server response is
 * copied into it.
 */
package app.likes

import app.access.EntityResponse
import app.disposable.Trackable
import app.entity5.Entity
import app.network2.ApiManager
import io.reactivex.Single
import feedback.LikeEntity
import flags.AbstractFlagSetter

/** Controls whether an entity is liked. */
class EntityLikeDelegate(
    rxTrackable: Trackable
) : AbstractFlagSetter<Entity>(rxTrackable) {

    private val api = ApiManager.getInstance()

    override fun getTag(model: Entity): String {
        // Id and type together keep tags apart for entities that share an id but differ in type.
        return "like_process_${model.id}_${model.type}"
    }

    override fun applyFlagLocally(model: Entity, flagState: Boolean): Entity {
        return applyLikeToEntity(model, flagState).entity
    }

    override fun setFlagRemote(model: Entity, flagState: Boolean): Single<Entity> {
        return toggleLike(model, flagState)
    }

    private fun toggleLike(entity: Entity, liked: Boolean): Single<Entity> {
        val updateLocal = LikeEntity(entity)
        val observable = if (liked) addLike(updateLocal) else removeLike(updateLocal)
        // Unwraps LikeEntity so callers of setFlagRemote receive a plain Entity.
        return observable.map(LikeEntity::entity)
    }

    private fun applyLikeToEntity(entity: Entity, liked: Boolean): LikeEntity {
        return applyLike(LikeEntity(entity), liked)
    }

    private fun applyLike(entity: LikeEntity, liked: Boolean): LikeEntity {
        entity.setLiked(liked)
        // Adds or subtracts one from the current count whatever the previous liked state was, e.g.
        // 10 likes with false gives 9.
        entity.setLikes(entity.likes + if (liked) 1 else -1)
        return entity
    }

    private fun addLike(updateLocal: LikeEntity): Single<LikeEntity> {
        val entity = updateLocal.entity
        val type = entity.type
        val id = entity.id
        // Only type and id are sent; the mapped value is the wrapper passed in, and a failed
        // request surfaces as the Single's error.
        return api.addLikeToEntity(type, id).map { passThroughAddLike(updateLocal, it) }
    }

    private fun removeLike(updateLocal: LikeEntity): Single<LikeEntity> {
        val entity = updateLocal.entity
        val type = entity.type
        val id = entity.id
        return api.removeLikeFromEntity(type, id).map { passThroughRemoveLike(updateLocal, it) }
    }

    private fun passThroughAddLike(updateLocal: LikeEntity, it: EntityResponse<*>): LikeEntity {
        return updateLocal
    }

    private fun passThroughRemoveLike(updateLocal: LikeEntity, it: EntityResponse<*>): LikeEntity {
        return updateLocal
    }

}
