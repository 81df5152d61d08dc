/*
 * Supplies the hooks of AbstractFlagSetter for a dislike flag on an Entity: a tag built from id
 * and type, a local change that sets the disliked state and moves the dislike count by one, and a
 * remote call that picks the add or the remove endpoint by the requested state. The remote path
 * wraps the entity in DislikeEntity, sends only its type and id, and on success emits the entity
 * from that same wrapper, so server response data never reaches the result.
 */
package app.likes

import app.access.EntityResponse
import app.disposable.Trackable
import app.entity5.Entity
import app.network2.ApiManager
import io.reactivex.Single
import feedback.DislikeEntity
import flags.AbstractFlagSetter

class EntityDislikeDelegate(
    rxTrackable: Trackable
) : AbstractFlagSetter<Entity>(rxTrackable) {

    private val api = ApiManager.getInstance()

    override fun getTag(model: Entity): String {
        // Both id and type go into the tag, so equal ids of different types get distinct tags,
        // e.g. id 7 gives "dislike_process_7_" followed by the type.
        return "dislike_process_${model.id}_${model.type}"
    }

    override fun applyFlagLocally(model: Entity, flagState: Boolean): Entity {
        return applyDislikeToEntity(model, flagState).entity
    }

    override fun setFlagRemote(model: Entity, flagState: Boolean): Single<Entity> {
        return toggleDislike(model, flagState)
    }

    private fun toggleDislike(entity: Entity, disliked: Boolean): Single<Entity> {
        val updateLocal = DislikeEntity(entity)
        // True calls the add endpoint and false the remove endpoint; nothing is sent about the
        // current count.
        val observable = if (disliked) addDislike(updateLocal) else removeDislike(updateLocal)
        return observable.map(DislikeEntity::entity)
    }

    private fun applyDislikeToEntity(entity: Entity, liked: Boolean): DislikeEntity {
        return applyDislike(DislikeEntity(entity), liked)
    }

    private fun applyDislike(entity: DislikeEntity, disliked: Boolean): DislikeEntity {
        entity.setDisliked(disliked)
        // The count moves relative to its current value without reading the old flag: 3 dislikes
        // with true becomes 4, with false becomes 2.
        entity.setDislikes(entity.dislikes + if (disliked) 1 else -1)
        return entity
    }

    private fun addDislike(updateLocal: DislikeEntity): Single<DislikeEntity> {
        val entity = updateLocal.entity
        val type = entity.type
        val id = entity.id
        // The response is only awaited, then dropped; the Single emits the wrapper passed in, or
        // fails if the request fails.
        return api.addDislikeToEntity(type, id).map { passThroughAddDislike(updateLocal, it) }
    }

    private fun removeDislike(updateLocal: DislikeEntity): Single<DislikeEntity> {
        val entity = updateLocal.entity
        val type = entity.type
        val id = entity.id
        return api.removeDislikeFromEntity(type, id).map { passThroughRemoveDislike(updateLocal, it) }
    }

    private fun passThroughRemoveDislike(updateLocal: DislikeEntity, it: EntityResponse<*>): DislikeEntity {
        return updateLocal
    }

    private fun passThroughAddDislike(updateLocal: DislikeEntity, it: EntityResponse<*>): DislikeEntity {
        return updateLocal
    }

}
