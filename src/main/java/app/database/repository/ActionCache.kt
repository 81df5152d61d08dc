/*
 * Ties ActionModel records to ActionObject wrappers through RealmRepository. It opens the default
 * Realm unless another factory is passed, and the companion shares the query helpers.
 */
package app.database.repository

import app.entity5.ActionObject
import app.model2.ActionModel
import io.realm.Realm

class ActionCache(realmCreator: () -> Realm = { Realm.getDefaultInstance() }) : RealmRepository<ActionModel, ActionObject>(realmCreator, ::ActionObject, ActionModel::class.java) {

    companion object : RealmQueryHelper<ActionModel, ActionObject>(ActionModel::class.java, ::ActionObject)
}
