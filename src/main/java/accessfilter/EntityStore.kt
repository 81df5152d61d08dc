/*
 * Reads and clears entity models stored in Realm and wraps them as Entity, Screen or ActionObject.
 * Each Realm comes from realmCreator. executeInRealm runs a block inside a transaction, beginning
 * and committing one only when none is open and cancelling it on error. Entity queries pass
 * through ProgramRealmFilter.withProgramIds before any QueryModifier is applied, and their results
 * go through AccessFilters.filterModelList. The companion object is itself a store backed by
 * Realm.getDefaultInstance(); it is exposed under several names and adds static helpers that query
 * a Realm the caller supplies.
 */
package accessfilter

import app.database.repository.EntityCache
import app.entity5.ActionObject
import app.entity5.Entity
import app.entity5.Screen
import app.filter4.QueryModifier
import app.model2.ActionModel
import app.model2.EntityModel
import app.model2.Group
import app.model2.Profile
import app.model2.Region
import app.model2.RegionHolder
import app.model2.SceneHolder
import app.model2.Setting
import app.model2.Setting2
import app.model2.SettingsStore
import app.model2.Site
import app.model2.Track
import logging.Logger
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.RealmModel

open class EntityStore(
        private val realmCreator: () -> Realm) {


    /**
     * Deletes all rows of eleven model classes in one executeInRealm block, so a failure part way
     * cancels every delete when this call opened the transaction.
     */
    fun clearTables() {
        Logger.d("Branch.IO clear tables")
        return executeInRealm {
            it.delete(ActionModel::class.java)
            it.delete(EntityModel::class.java)
            it.delete(Setting::class.java)
            it.delete(Group::class.java)
            it.delete(Site::class.java)
            it.delete(Profile::class.java)
            it.delete(RegionHolder::class.java)
            it.delete(SceneHolder::class.java)
            it.delete(Track::class.java)
            it.delete(Region::class.java)
            it.delete(Setting2::class.java)
        }

    }

    fun createWrapper(): EntityCache {
        return EntityCache(realmCreator)
    }

    /**
     * Filters without opening a transaction, because its caller queryEntities already runs inside
     * one.
     */
    private fun <T : SettingsStore> toModels(input: List<T>): List<T> {
        return AccessFilters.filterModelList(input)
    }

    fun <T : SettingsStore> fromModels(input: List<T>): List<T> {
        return executeInRealm {
            AccessFilters.filterModelList(input)
        }
    }

    /**
     * A null or empty ids collection adds no id restriction, so every program-filtered entity of
     * the type is returned. The query is built and run before fromModels opens its own transaction
     * for the filtering step.
     */
    fun findEntities(type: String, ids: Collection<Int>?, filters: List<QueryModifier>): List<Entity> {
        val query = typedQuery(type)
        if (ids?.isNotEmpty() == true) {
            query.`in`("id", ids.toTypedArray())
        }
        filters.forEach { it.applyTo(query) }
        val data = query.findAll()
        return fromModels(data).map { Entity(it) }.sortByIds(ids)
    }

    fun findEntity(type: String?, entityId: Int?): Entity? {
        return createWrapper().getByTypeAndId(type, entityId)
    }

    fun findByType(type: String): List<Entity> = findEntities(type, null, emptyList())
    fun getByTypeAndId(type: String?, id: Int?): Entity? = findEntity(type, id)

    /**
     * Querying, filtering and wrapping into Entity all happen inside a single executeInRealm
     * block.
     */
    fun queryEntities(filters: List<QueryModifier>): List<Entity> {
        return executeInRealm {
            val query = newEntityQuery(it)
            filters.forEach { it.applyTo(query) }
            query.findAll()
                    .let { toModels(it) }
                    .map { Entity(it) }
        }
    }

    // Keeps the order in which the ids were requested; unknown ids sort first.
    private fun Iterable<Entity>.sortByIds(ids: Collection<Int>?): List<Entity> {
        // Each requested id is mapped to its position, and entities are then ordered by the
        // position of their revision. For ids [7, 3, 9] the map is {7:0, 3:1, 9:2}, so revision 3
        // sorts before revision 9. A revision not in the map gets 0 and ties with the first id,
        // and the stable sort keeps query order among ties. For a duplicate id, toMap keeps the
        // later position: [4, 2, 4] gives {4:2, 2:1}.
        if (ids.isNullOrEmpty()) return this.toList()
        val collection = ArrayList<Pair<Int, Int>>(ids.size)
        var counter = 0
        for (item in ids) {
            collection.add(item to counter++)
        }
        val map = collection.toMap()

        return this.sortedWith(compareBy({ map[it.revision] ?: 0 }))
    }

    /**
     * Loads every ActionModel row and returns the first whose params include the event key, or
     * null if none does.
     */
    fun findEventAction(): ActionObject? {

        return executeInRealm {
            it.where(ActionModel::class.java).findAll().toList()
                    .map { ActionObject(it) }.find { it.hasParam("PARAM_EVENT_ACTION") }
        }
    }

    /**
     * Null or non-positive ids return null before any cache is created.
     */
    fun findImageEntity(imageId: Int?): Entity? {
        if (imageId == null || imageId <= 0) {
            return null
        }
        return createWrapper().getByTypeAndId("image", imageId)

    }

    /**
     * Works like findEventAction but matches the push parameter instead.
     */
    fun findPushAction(): ActionObject? {
        return executeInRealm {
            it.where(ActionModel::class.java).findAll().toList()
                    .map { ActionObject(it) }.find { it.hasParam("PARAM_PUSH_ACTION") }
        }
    }


    /**
     * Returns the modelId of the first related entity of that type, or 0 when there is none.
     */
    fun countRelated(entity: Entity, relatedType: String): Int {
        return entity.getRelatedByType(relatedType).firstOrNull()?.modelId ?: 0
    }

    fun findById(entityId: Int): Screen? {
        return findByLongId(entityId.toLong())
    }

    /**
     * Queries Site directly through whereClass, outside any transaction and without the program
     * filter.
     */
    fun findByLongId(entityId: Long): Screen? {
        return (whereClass(Site::class.java).equalTo("id", entityId).findFirst() as Site?)?.let {
            Screen(it)
        }
    }

    fun findByGeneratedId(generatedId: Int?): Screen? {
        return findGeneratedModel(generatedId)?.let { Screen(it) }
    }

    /**
     * Runs the lookup inside executeInRealm and returns the Site found, or null.
     */
    fun findGeneratedModel(generatedId: Int?): Site? {
        return executeInRealm {
            it.where(Site::class.java)
                    .equalTo("generatedId", generatedId).findFirst() as Site?
        }
    }

    /**
     * Each call invokes realmCreator to get the Realm the query is built on.
     */
    fun <T : RealmModel> whereClass(clazz: Class<T>): RealmQuery<T> {
        return realmCreator.invoke().where(clazz)
    }

    fun newEntityQuery(realm: Realm): RealmQuery<EntityModel> {
        return ProgramRealmFilter.withProgramIds(realm.where(EntityModel::class.java))
    }

    /**
     * Matches on type first and then applies the program filter to that query.
     */
    fun typedQuery(type: String?): RealmQuery<EntityModel> {
        return ProgramRealmFilter.withProgramIds(typedQueryOf(type, EntityModel::class.java))
    }

    fun <T : RealmModel> typedQueryOf(type: String?, clazz: Class<T>): RealmQuery<T> {
        return whereClass(clazz).equalTo("type", type)
    }

    // Joins a transaction that is already running instead of opening its own.
    fun <T> executeInRealm(toExecute: (Realm) -> T): T {
        var realm: Realm = realmCreator()
        // True when a caller already holds a transaction on this Realm. In that case this method
        // begins, commits and cancels nothing and leaves that transaction to the caller.
        var included = realm.isInTransaction
        try {
            if (!included) {
                realm.beginTransaction()
            }
            val data = toExecute(realm)
            if (!included) {
                realm.commitTransaction()
            }
            return data
        } catch (t: Throwable) {
            // Only a transaction this call began is cancelled; the error is always rethrown.
            if (!included) {
                realm.cancelTransaction()
            }
            throw t
        }
    }


    /**
     * Because the companion extends EntityStore, calls on the class name reach one shared store
     * over the default Realm.
     */
    companion object : EntityStore({ Realm.getDefaultInstance() }) {
        // The shared store under the names its callers reach it by.
        val instance: EntityStore @JvmName("instanceValue") get() = this
        val cache: EntityStore get() = this
        fun getInstance(): EntityStore = this
        fun getDefault(): EntityStore = this
        fun store(): EntityStore = this
        fun instance(): EntityStore = this

        // Goes through typeQuery, so the program filter applies here; findAllByTypesAndIds below
        // adds no such filter.
        fun findByTypeAndId(realm: Realm, type: String?, id: Int): EntityModel? {
            return typeQuery(realm, type).equalTo("id", id).findFirst() as EntityModel?
        }

        fun findAllByTypesAndIds(realm: Realm, types: List<String>, ids: List<Int>): RealmResults<EntityModel> {
            return realm.where(EntityModel::class.java)
                    .`in`("id", ids.toTypedArray())
                    .`in`("type", types.toTypedArray())
                    .findAll()
        }


        // The names the sync code calls them by.
        fun findEntities(realm: Realm, types: List<String>, ids: List<Int>): RealmResults<EntityModel> = findAllByTypesAndIds(realm, types, ids)
        fun findEntity(realm: Realm, type: String?, id: Int): EntityModel? = findByTypeAndId(realm, type, id)

        // Does the same as typedQuery, but on a Realm the caller supplies instead of one from
        // realmCreator.
        fun typeQuery(realm: Realm, type: String?): RealmQuery<EntityModel> {
            return ProgramRealmFilter
                    .withProgramIds(realm.where(EntityModel::class.java)
                            .equalTo("type", type))
        }
    }
}
