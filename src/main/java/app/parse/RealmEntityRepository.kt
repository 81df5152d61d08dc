/*
 * Runs entity imports and parsing inside the realm access of an EntityStore created from the app
 * instance, handing each realm to a helper that does the work. Most entry points funnel into
 * fetchEntitiesOfType, which stores by default, while fetchEntities stores only when asked. The
 * companion exposes the current instance's repository and rebuilds a SettingsStore's access list
 * from JSON as Track objects.
 */
package app.parse

import accessfilter.EntityStore
import app.config.SettingsResponse
import zalvero.instance.ZalveroInstance as AppInstance
import app.instance.diff.EntityDiff
import app.instances.AppInstanceCache
import app.launch.LaunchScreenProgressWatcher as LaunchProgressWatcher
import app.model2.Entity
import app.model2.SettingsStore
import app.model2.Track
import app.sync.CompareResultApplier
import app.sync.DataImporter
import app.sync.EntityBatchParser
import app.sync.EntityWithRelationsParser
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.realm.Realm
import model.realm.IntValueModel

class RealmEntityRepository(val appInstance: AppInstance){

    /**
     * Created once per repository; the import, diff and parse methods all run through its
     * executeInRealm.
     */
    private val realmManager: EntityStore = appInstance.createEventBus()

    fun saveInstance(instance: SettingsResponse) {
        realmManager.executeInRealm { realm ->
            val importer = DataImporter(appInstance, realm)
            importer.importData(instance)
        }
    }

    internal fun saveCompareResult(compareResult: EntityDiff) {
        // A diff is applied like a full import, inside one realm callback.
        realmManager.executeInRealm { realm ->
            val applier = CompareResultApplier(appInstance, realm)
            applier.applyCompareResult(compareResult)
        }
    }

    /** Parses for display: each entity gets a fresh generatedId, so only a caller that asks stores them. */
    fun fetchEntities(entities: List<JsonObject>, type: String?, save: Boolean = false): List<Entity> {
        return realmManager.executeInRealm { realm ->
            val mapper = EntityBatchParser(appInstance, realm)
            mapper.parseEntities(entities, type, save)
        }
    }

    fun fetchEntitiesOfType(entities: List<JsonObject>, type: String, save: Boolean = true): List<Entity> {
        // Here save goes to the parser's constructor, whereas fetchEntities passes it to each
        // parse call.
        return realmManager.executeInRealm { realm ->
            val parser = EntityWithRelationsParser(appInstance, realm, save)
            parser.parseEntities(entities, type)
        }
    }

    fun saveEntity(type: String, entityJson: JsonObject, save: Boolean = true): Entity {
        // Parses a one-item list and takes its only element; an empty result throws
        // IndexOutOfBoundsException.
        return fetchEntitiesOfType(listOf(entityJson), type, save)[0]
    }


    /** Parses and stores one entity that came from outside the project data (its own request). */
    fun parseEntityOutside(type: String, entityJson: JsonObject): Entity = saveEntity(type, entityJson)

    /**
     * This and fetchEntity are saveEntity with save left true, so both store the entity.
     */
    fun parseEntity(type: String, entityJson: JsonObject): Entity = saveEntity(type, entityJson)

    fun fetchEntity(type: String, entityJson: JsonObject): Entity = saveEntity(type, entityJson)

    /** As parseEntityOutside, for a list; items that are not JSON yet are turned into it first. */
    fun parseEntitiesOutside(items: List<*>, type: String): List<Entity> =
        fetchEntitiesOfType(items.map { it as? JsonObject ?: Gson().toJsonTree(it).asJsonObject }, type)

    fun parseEntities(entities: List<JsonObject>, type: String): List<Entity> = fetchEntitiesOfType(entities, type)

    /**
     * AppInstanceCache gets the constructor reference; getCurrent below returns the repository for
     * the current instance.
     */
    companion object : AppInstanceCache<RealmEntityRepository> (::RealmEntityRepository){

        /** The repository of the current app instance, under the names the callers use. */


        val appInstance: RealmEntityRepository get() = getCurrent()



        // Hilfsfunktion, die aus einem Access-JSON eine `Track` erzeugt
        private fun buildAccess(realm: Realm, accessObject: JsonObject): Track {
            // Each call creates a new Track in the given realm.
            val track = Track.create(realm)
            accessObject["operation"]?.let { track.changeTitle(it.asString ?: "") }
            // Roles, users and groups fill tags, history and related, each id wrapped in an
            // IntValueModel; an absent key adds nothing.
            if (accessObject.has("roles")) track.tags.addAll(accessObject.getIntegers("roles").map { IntValueModel(it) })
            if (accessObject.has("users")) track.history.addAll(accessObject.getIntegers("users").map { IntValueModel(it) })
            if (accessObject.has("groups")) track.related.addAll(accessObject.getIntegers("groups").map { IntValueModel(it) })
            accessObject["allRoles"]?.let { track.updateActive(it.asBoolean ?: false) }

            return track
        }

        fun setAccessesFromJson(realm: Realm, model: SettingsStore, jsonElement: JsonElement) {
            // All tracks are built before options is cleared, so an element that fails to parse
            // throws while the old accesses are still in place.
            val newAccesses = jsonElement.asJsonArray.map { buildAccess(realm, it.asJsonObject) }
            model.options.clear()
            model.options.addAll(newAccesses)
        }

        fun setAccessesFromObject(realm: Realm, model: SettingsStore, json: JsonObject) {
            // Without an access key the options stay as they are, whereas setAccessesFromJson
            // always replaces them.
            if (json.has("access")) {
                val newAccesses = json.getObjects("access").map { buildAccess(realm, it) }
                model.options.clear()
                model.options.addAll(newAccesses)
            }
        }

        fun setLevel(value: Float) {
            // Forwards the launch progress value to LaunchProgressWatcher unchanged.
            LaunchProgressWatcher.updateProgress(value)
        }
    }
}
