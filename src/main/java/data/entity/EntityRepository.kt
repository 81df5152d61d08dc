/*
 * Loads entities of a given type from the server for one app instance. Each load fetches raw JSON
 * through the instance's store, then uses the instance's parser to turn it into Entity objects.
 * Every method returns a cold Single, so no request is made until it is subscribed. The
 * object-named methods at the end only forward to the typed loaders.
 */
package data.entity

import api.response.ListDataResponse
import app.entity5.Entity
import app.instances.AppInstanceCache
import io.reactivex.Single
import zalvero.instance.ZalveroInstance
import com.google.gson.JsonObject

class EntityRepository(
    val appInstance: ZalveroInstance,
) {

    companion object : AppInstanceCache<EntityRepository>(::EntityRepository)

    fun loadEntitiesFromServerAsJson2(
        type: String,
        limit: Int?,
        offset: Int?
    ): Single<ListDataResponse<JsonObject>> {
        /**
         * A null limit or offset is passed to the store unchanged.
         */
        return appInstance.provideStore().getEntities(type, limit, offset)
    }

    fun loadEntities(type: String, limit: Int? = null, offset: Int? = null): Single<List<Entity>> =
        loadEntitiesFromServerAsJson2(type, limit, offset)
            .map {
                // The parser gets the response's raw list together with the type, and each parsed
                // result is wrapped in Entity. An empty list gives an empty result.
                appInstance.parser()
                    .fetchEntitiesOfType(it.data.list, type)
                    .map { Entity(it) }
            }

    fun loadEntityFromServerAsJson2(type: String, id: Long): Single<JsonObject> {
        return appInstance.provideStore().getEntity(type, id)
    }

    /**
     * This is the same as loadEntityById except that it takes an Int id, which is widened to Long
     * before the request.
     */
    fun loadEntity(type: String, id: Int): Single<Entity> {
        return loadEntityFromServerAsJson2(type, id.toLong())
            .map {
                appInstance.parser().parseEntity(type, it)
                    .let { Entity(it) }
            }
    }

    fun loadEntityById(type: String, id: Long): Single<Entity> {
        return loadEntityFromServerAsJson2(type, id)
            .map {
                appInstance.parser().parseEntity(type, it)
                    .let { Entity(it) }
            }
    }

    fun refreshEntity(e: Entity): Single<Entity> {
        // The entity is reloaded by its type and id. The result is a new Entity, and e itself is
        // left unchanged.
        return loadEntity(e.type, e.id)
    }

    // The same loads under the names the callers use
    fun loadEntityFromServerAsObject(type: String, id: Long): Single<Entity> = loadEntityById(type, id)

    fun loadEntityFromServerAsObject(e: Entity): Single<Entity> = refreshEntity(e)

    fun loadEntitiesFromServerAsObject(type: String): Single<List<Entity>> = loadEntities(type)
}
