/*
 * Parses a batch of entity JSON objects through one EntityParser and returns those that parsed to
 * an entity. When save is set, it also passes the registry's entities to CalendarSync and writes
 * them and the parsed actions to Realm. The JSON is first adjusted by FunctionAccessParser, and
 * saving only happens after every object has been parsed.
 */
package app.sync

import app.calendar3.CalendarSync
import zalvero.instance.ZalveroInstance as AppInstance
import app.model2.Entity
import app.parse.ActionParser
import app.parse.EntityParser
import app.parse.FunctionAccessParser
import com.google.gson.JsonObject
import io.realm.Realm

class EntityBatchParser(appInstance: AppInstance, realm: Realm) : RealmOwner(realm) {

    private val actionStore = ActionParser(realm)
    private val entityParser = EntityParser(appInstance,realm,actionStore)
    private val syncManager = CalendarSync.getInstance(appInstance)

    private fun saveEntities(realm: Realm) {
        // Saves what entityRegistry reports, not the list that parseEntities builds.
        val entities = entityParser.entityRegistry.allEntities()

        syncManager.addEntities(entities)

        with(realm){
            insertOrUpdate(entities)

            insertOrUpdate(actionStore.actions)
        }
    }

    fun parseEntities(entities: List<JsonObject>,type: String?,save: Boolean): List<Entity> {

        // Hide values are applied to the whole batch, with the given type, before any entity is
        // parsed.
        FunctionAccessParser().applyHideValue(entities, type)
        val localEntities = mutableListOf<Entity>()
        entities.forEach { jsonEntity ->
            val entity = entityParser.parseEntity(type,jsonEntity)

            // Null results are dropped, so the returned list can be shorter than the input.
            if(entity != null) {
                localEntities.add(entity)
            }

        }

        if(save) {
            saveEntities(realm)
        }

        return localEntities
    }

}
