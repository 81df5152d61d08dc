/*
 * Looks up Realm models by generatedId or id and wraps each one through the injected factory. The
 * find methods run their queries inside executeInTransaction. The update, upsert and save methods
 * run through EntityStore.executeInRealm instead. They copy the stored model's state back into the
 * caller's wrapper and return that same wrapper.
 */
package app.database.repository

import accessfilter.EntityStore
import app.entity5.ModelWrapper
import app.model2.Persistable
import io.realm.Realm
import io.realm.RealmQuery

open class RealmRepository<MODEL : Persistable, OBJ : ModelWrapper<MODEL, OBJ>>(
        private val realmCreator: () -> Realm = { Realm.getDefaultInstance() },
        private val objFactory: (MODEL) -> OBJ,
        private val modelClass: Class<MODEL>
) {
    fun getObjectFactory(): (MODEL) -> OBJ = objFactory
    // A null generatedId skips the query and yields null. Otherwise the first match of createQuery
    // is returned, so any subclass filter applies.
    fun queryByGeneratedId(realm: Realm, generatedId: Int?): MODEL? =
            generatedId?.let {
                createQuery(realm)
                        .equalTo("generatedId", it)
                        .findFirst()
            }

    open fun createQuery(realm: Realm): RealmQuery<MODEL> = realm.where(modelClass)

    // Starts from realm.where rather than createQuery, so an overridden createQuery does not
    // narrow this lookup.
    fun queryById(realm: Realm, id: Int): MODEL? =
            realm.where(modelClass)
                    .equalTo("id", id)
                    .findFirst()

    // Ids with no stored model are simply absent, so the list can be shorter than the input.
    fun queryByGeneratedIds(realm: Realm, generatedIds: Collection<Int>): List<MODEL> =
            createQuery(realm)
                    .`in`("generatedId", generatedIds.toTypedArray())
                    .findAll()

    fun findByGeneratedId(generatedId: Int?): MODEL? =
            executeInTransaction { queryByGeneratedId(it, generatedId) }

    fun findById(id: Int): MODEL? =
            executeInTransaction { queryById(it, id) }

    fun findByGeneratedIds(ids: Collection<Int>): List<MODEL> =
            executeInTransaction { queryByGeneratedIds(it, ids) }

    fun findObjectByGeneratedId(generatedId: Int?): OBJ? =
            findByGeneratedId(generatedId)?.let(objFactory)

    fun findObjectById(id: Int): OBJ? =
            findById(id)?.let(objFactory)

    fun findObjectsByGeneratedIds(generatedIds: Collection<Int>): List<OBJ> =
            findByGeneratedIds(generatedIds).map(objFactory)

    // Only edits models that already exist. If no model has the wrapper's modelId, the wrapper
    // comes back untouched and editor is never called.
    fun updateObject(modelWrapper: OBJ, editor: (Realm, MODEL) -> Unit): OBJ =
            EntityStore.executeInRealm { realm ->
                val managedModel = queryByGeneratedId(realm, modelWrapper.modelId)
                        ?: return@executeInRealm modelWrapper

                editor(realm, managedModel)
                managedModel.insert(realm)

                val realmObject = getObjectFactory()(managedModel)
                // The caller's wrapper takes on the edited state and is returned in place of the
                // freshly built realmObject.
                modelWrapper.copyFrom(realmObject)

                modelWrapper
            }

    // Works like updateObject, except that a missing model is built from the wrapper via
    // toRealmModel, so editor runs in every case.
    fun upsertObject(modelWrapper: OBJ, editor: (Realm, MODEL) -> Unit): OBJ =
            EntityStore.executeInRealm { realm ->
                val managedModel = queryByGeneratedId(realm, modelWrapper.modelId)
                        ?: modelWrapper.toRealmModel(realm)

                editor(realm, managedModel)
                managedModel.insert(realm)

                val realmObject = getObjectFactory()(managedModel)
                modelWrapper.copyFrom(realmObject)

                modelWrapper
            }

    /** Saves the wrapper (created when missing), letting [editor] change the stored model first. */
    fun store(modelWrapper: OBJ, editor: (Realm, MODEL) -> Unit): OBJ = upsertObject(modelWrapper, editor)

    // Unlike upsertObject, this runs no editor and calls no insert. It only refreshes the wrapper
    // from the found or newly built model.
    fun saveObject(modelWrapper: OBJ): OBJ = EntityStore.executeInRealm { realm ->
        val managedModel = queryByGeneratedId(realm, modelWrapper.modelId)
                ?: modelWrapper.toRealmModel(realm)

        val realmObject = getObjectFactory()(managedModel)

        modelWrapper.copyFrom(realmObject)

        modelWrapper
    }

    // Opens and commits a transaction only when none is already running; any failure cancels it.
    fun <T> executeInTransaction(toExecute: (Realm) -> T): T {
        val realm = realmCreator()
        // Recording this first lets a call nested inside another transaction reuse it, so only the
        // outermost caller commits or cancels.
        val wasInTransaction = realm.isInTransaction
        try {
            if (!wasInTransaction) realm.beginTransaction()
            val res: T = toExecute(realm)
            if (!wasInTransaction) realm.commitTransaction()
            return res
        } catch (e: Throwable) {
            // Rethrown after cancelling so callers still see the failure. An outer transaction is
            // left for its owner to cancel.
            if (!wasInTransaction) realm.cancelTransaction()
            throw e
        }
    }
}
