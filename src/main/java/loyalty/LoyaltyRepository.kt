package loyalty

import app.entity5.Entity
import app.instances.AppInstanceCache
import data.entity.EntityRepository
import io.reactivex.Single
import zalvero.instance.ZalveroInstance

/** Loads the loyalty entities of the app instance from the server (and stores them). */
class LoyaltyRepository(private val appInstance: ZalveroInstance) {

    fun load(type: String): Single<List<Entity>> = EntityRepository.getOrCreate(appInstance).loadEntities(type)

    companion object : AppInstanceCache<LoyaltyRepository>(::LoyaltyRepository)
}
