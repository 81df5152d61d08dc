package app.profile

import app.datasource.CachedDataSource
import app.datasource.DataSource
import app.datasource.MappedDataSource
import app.entity5.Entity
import app.instances.AppInstanceCache
import app.profile2.UserPointsCache
import app.profile3.Profile
import app.subject.DataSubject
import app.user2.UserPoints
import zalvero.instance.ZalveroInstance as AppInstance
import io.reactivex.Observable

class UserCache(private val appInstance: AppInstance) {

    private val entityCache = mutableMapOf<Int, DataSource<Entity>>()
    private val itemCache = mutableMapOf<Int, DataSource<List<UserPoints>>>()

    /**
     * Keyed by entity id, so the first Entity passed for an id is the one the loader captures and
     * later calls reuse.
     */
    private fun getCachedEntity(entity: Entity): DataSource<Entity> = entityCache.getOrPut(entity.id) {
        CachedDataSource(DataSubject()) {
            appInstance.entityRepository().loadEntityFromServerAsObject(entity).toMaybe()
        }
    }

    // A missing entry is built per call and not stored in itemCache.
    private fun getCachedItems(user: Entity): DataSource<List<UserPoints>> = itemCache[user.id] ?: run {
        val cache = UserPointsCache(user.id, appInstance)

        // Items are mapped from the shared entity source, so they follow the same loaded entity.
        MappedDataSource(getCachedEntity(user), cache) { Profile(it).userPoints }
    }

    fun observeEntity(user: Entity): Observable<Entity> {
        return getCachedEntity(user).observe()
    }

    fun observeItems(user: Entity): Observable<List<UserPoints>> {
        return getCachedItems(user).observe()
    }

    /**
     * Instances come from AppInstanceCache, built through ::UserCache from an AppInstance.
     */
    companion object : AppInstanceCache<UserCache>(::UserCache)

    /** The points of the user, kept up to date with the loaded user entity. */
    fun subscribeToPoints(user: Entity) = observeItems(user)
}

/** The cache under the name the points section uses. */
typealias UserInteractor = UserCache
