/*
 * Looks up and deletes EntityModel records by type and id, filtered through ProgramRealmFilter.
 * Each instance method runs a companion query inside executeInTransaction, and the get variants
 * map their results through getObjectFactory(). Every companion query starts from the overridden
 * createQuery, so the filter applies to deletes as well as reads. The many alias methods forward
 * to these lookups.
 */
package app.database.repository

import accessfilter.ProgramRealmFilter
import app.entity5.Entity
import app.model2.EntityModel
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults

class EntityCache(realmCreator: () -> Realm = { Realm.getDefaultInstance() }) : RealmRepository<EntityModel, Entity>(realmCreator, ::Entity, EntityModel::class.java) {

    fun deleteByType(type: String) {
        executeInTransaction {
            deleteByType(it, type)
        }
    }

    fun findEntityByTypeAndId(type: String?, id: Int?): EntityModel? = executeInTransaction {
        findByTypeAndId(it, type, id)
    }

    fun findEntitiesByType(type: String?): List<EntityModel> = executeInTransaction {
        findAllByType(it, type)
    }

    fun findEntitiesByTypeAndIds(type: String?, ids: Collection<Int>): List<EntityModel> = executeInTransaction {
        findAllByTypeAndIds(it, type, ids)
    }

    // Returns null when no row matches, because the factory is applied only through ?.let.
    fun getByTypeAndId(type: String?, id: Int?) = findEntityByTypeAndId(type, id)?.let(getObjectFactory())

    fun getAllByType(type: String?) = findEntitiesByType(type).map(getObjectFactory())

    fun getAllByTypeAndIds(type: String?, ids: Collection<Int>) = findEntitiesByTypeAndIds(type, ids).map(getObjectFactory())

    // The same lookups under the names their callers use.
    fun findEntity(type: String?, id: Int?) = getByTypeAndId(type, id)
    fun getEntity(type: String?, id: Int?) = getByTypeAndId(type, id)
    fun typedQuery(type: String?, id: Int?) = getByTypeAndId(type, id)
    fun findImageEntity(id: Int?) = getByTypeAndId("image", id)
    fun findEntities(type: String?, ids: Collection<Int>) = getAllByTypeAndIds(type, ids)
    fun findEntitiesByIds(type: String?, ids: Collection<Int>) = getAllByTypeAndIds(type, ids)
    fun executeQuery(type: String?, ids: Collection<Int>) = getAllByTypeAndIds(type, ids)
    fun findByType(type: String?) = getAllByType(type)
    fun update(entity: Entity, editor: (Realm, EntityModel) -> Unit): Entity = entity.edit(editor)
    fun findByType(type: String?, ids: Collection<Int>) = getAllByTypeAndIds(type, ids)
    fun getObjects(type: String?) = getAllByType(type)
    fun getByIds(type: String?, ids: Collection<Int>) = getAllByTypeAndIds(type, ids)
    // Forwards to the repository's generated-id lookup, unlike the type-based aliases around it.
    fun fetchByIds(generatedIds: Collection<Int>) = findObjectsByGeneratedIds(generatedIds)
    fun getEntities(type: String?, ids: Collection<Int>): List<EntityModel> = findEntitiesByTypeAndIds(type, ids)
    fun findByKey(type: String?, ids: Collection<Int>) = getAllByTypeAndIds(type, ids)

    companion object : RealmQueryHelper<EntityModel, Entity>(EntityModel::class.java, ::Entity) {

        // Wraps the base query so that every query built in this companion, including queryByType,
        // carries the program filter.
        override fun createQuery(realm: Realm): RealmQuery<EntityModel> = ProgramRealmFilter.withFilter(super.createQuery(realm))

        fun deleteByType(realm: Realm, type: String) {
            // deleteAllFromRealm must run inside a Realm write transaction; the instance
            // deleteByType supplies one through executeInTransaction.
            findAllByType(realm, type).deleteAllFromRealm()
        }

        fun findByTypeAndId(realm: Realm, type: String?, id: Int?): EntityModel? {
            // only positive ids are looked up
            if (id?.let { it > 0 } != true) return null
            return queryByType(realm, type).equalTo("id", id).findFirst()
        }

        fun findAllByType(realm: Realm, type: String?): RealmResults<EntityModel> = queryByType(realm, type).findAll()

        // Converts ids to an array for Realm's in() filter, which matches rows of this type whose
        // id is any listed value.
        fun findAllByTypeAndIds(realm: Realm, type: String?, ids: Collection<Int>): RealmResults<EntityModel> = queryByType(realm, type).`in`("id", ids.toTypedArray()).findAll()

        fun queryByType(realm: Realm, type: String?): RealmQuery<EntityModel> = createQuery(realm).equalTo("type", type)
    }
}
