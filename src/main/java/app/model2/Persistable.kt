package app.model2

import accessfilter.EntityStore
import app.events2.RealmIdGenerator
import io.realm.Realm
import io.realm.RealmModel

interface Persistable : RealmModel {

    val index: Int get
    val position: Int get

    fun updatePosition(value: Int)
    fun delete2(realm: Realm) {
        deleteFromRealm()
    }

    companion object Creator {
        private fun <T: Persistable> nextId(realm: Realm, clazz: Class<T>): Int {
            return RealmIdGenerator.nextId(realm, clazz)
        }

        // Creates the object with overrideGeneratedId as its id, or with the next generated id
        fun <T: Persistable> createObject(
            clazz: Class<T>,
            realm: Realm,
            overrideGeneratedId: Int? = null
        ): T {
            // A given overrideGeneratedId bypasses the generator entirely, so the generated
            // sequence does not advance.
            val generatedId = overrideGeneratedId ?: nextId(realm, clazz)
            return realm.createObject(clazz, generatedId)
        }

        /** An object with the next generated id (the name some model classes use). */
        fun <T: Persistable> createDefault(clazz: Class<T>, realm: Realm): T = createObject(clazz, realm)
    }

    fun deleteFromRealm()
    fun insert(realm: Realm) {
        realm.insertOrUpdate(this)
    }

    /** Stores this object in the given realm, as insert does (the name the entity wrapper uses). */
    fun removeFromRealm(realm: Realm) = insert(realm)
    // Hands delete2 to EntityStore, which supplies the realm
    fun removeFromRealm() {
        // The default delete2 ignores the realm it receives and calls deleteFromRealm.
        EntityStore.executeInRealm(::delete2)
    }
}
