package push

import app.action2.ActionFactory
import app.entity5.ActionObject
import data.entity.EntityRepository
import io.reactivex.Single

/** What a push that points at an entity opens. */
object PushUtils {
    /** Loads the entity from the server (and stores it), then gives the action of its screen. */
    fun getActionObjectForEntity(entityId: Int, entityType: String): Single<ActionObject> =
        EntityRepository.getCurrent()
            .loadEntity(entityType, entityId)
            .map { ActionFactory.entityAction(it) }
}
