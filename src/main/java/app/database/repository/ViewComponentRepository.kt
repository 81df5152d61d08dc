/*
 * Binds SceneHolder models to the Query wrapper, with a companion query helper over the same model
 * class.
 */
package app.database.repository

import app.entity5.Query
import app.model2.SceneHolder
import io.realm.Realm

class ViewComponentRepository(realmCreator: () -> Realm = { Realm.getDefaultInstance() })
    : RealmRepository<SceneHolder, Query>(realmCreator, ::Query, SceneHolder::class.java){

    companion object : RealmQueryHelper<SceneHolder, Query>(SceneHolder::class.java, ::Query)
}
