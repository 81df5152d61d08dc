package app.profile

import app.entity5.Entity
import data.entity.EntityRepository
import io.reactivex.Maybe

/** Loads other users' profiles from the server. */
object UserInfoRepository {
    fun current(): UserInfoRepository = this

    fun loadUser(user: Entity): Maybe<Entity> =
        EntityRepository.getInstance().loadEntityFromServerAsObject(user).toMaybe()
}
