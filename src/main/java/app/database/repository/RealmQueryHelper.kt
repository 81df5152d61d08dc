/*
 * Supplies an overridable starting query over every stored object of one model class, which
 * subclasses can narrow.
 */
package app.database.repository

import app.entity5.ModelWrapper
import app.model2.Persistable
import io.realm.Realm
import io.realm.RealmQuery

open class RealmQueryHelper<MODEL : Persistable, OBJ : ModelWrapper<MODEL, OBJ>>(
        private val modelClass: Class<MODEL>,
        private val objFactory: (MODEL) -> OBJ
) {

    open fun createQuery(realm: Realm): RealmQuery<MODEL> = realm.where(modelClass)
}
