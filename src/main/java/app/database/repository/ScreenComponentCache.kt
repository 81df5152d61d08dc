package app.database.repository

import app.entity5.Screen
import app.model2.ScreenComponentModel
import io.realm.Realm

/**
 * Uses the default Realm unless a creator is given, and maps ScreenComponentModel rows to Screen
 * through its constructor.
 */
class ScreenComponentCache(realmCreator: () -> Realm = { Realm.getDefaultInstance() }) : RealmRepository<ScreenComponentModel, Screen>(realmCreator, ::Screen, ScreenComponentModel::class.java) {

    /** The screen with this server id, or null when none is stored. */
    fun findScreenById(id: Int): Screen? = findObjectById(id)

    companion object : RealmQueryHelper<ScreenComponentModel, Screen>(ScreenComponentModel::class.java, ::Screen)
}
