/*
 * Applies an EntityDiff to Realm in three steps. First it deletes the entities listed in toDelete,
 * then it parses toCreate through the shared EntityParser, and then it rewrites the stored
 * entities that match toUpdate. applyCompareResult fixes that order.
 */
package app.sync

import accessfilter.EntityStore
import zalvero.instance.ZalveroInstance as AppInstance
import app.instance.diff.EntityDiff
import app.json.optIdOrZero
import app.json.optTypeOrEmpty
import app.parse.ActionParser
import app.parse.EntityParser
import app.parse.FunctionAccessParser
import com.google.gson.JsonObject
import io.realm.Realm

class CompareResultApplier(appInstance: AppInstance, realm: Realm) : RealmOwner(realm) {

    private val app = appInstance
    private val actionStore = ActionParser(realm)
    private val entityParser = EntityParser(appInstance,realm,actionStore)

    private fun applyEntities(list: List<JsonObject>) {
        // Passes null as the type, so EntityParser works out each entity's type from its own JSON.
        entityParser.parseEntityList(list, null)
    }

    private fun linkEntities(list: List<JsonObject>) {
        // Grouping by type lets each type be deleted with one query. For example, three "note"
        // objects and two "task" objects lead to two findEntities calls, one per type.
        val stores = list.groupBy { it.optTypeOrEmpty() }

        stores.forEach { (store, entities) ->
            val ids = entities.map { it.optIdOrZero() }
            // Deletes the matched Realm objects in a single call for each group.
            EntityStore.findEntities(realm,listOf(store),ids).deleteAllFromRealm()
        }
    }

    private fun applyRelationships(list: List<JsonObject>) {
        // Hide values are applied to the whole list before any lookup, so updateEntity sees the
        // adjusted JSON.
        FunctionAccessParser().applyHideValue(list, null)
        list.forEach { entity ->
            val id = entity.optIdOrZero()
            val type = entity.optTypeOrEmpty()
            val found = EntityStore.findEntity(realm,type,id)

            // An update for an entity that isn't stored locally is skipped without any error.
            if(found != null) {
                entityParser.updateEntity(null,entity,found)
            }

        }
    }

    fun applyCompareResult(compareResult: EntityDiff) {
        linkEntities(compareResult.toDelete)
        applyEntities(compareResult.toCreate)
        applyRelationships(compareResult.toUpdate)
    }
}
