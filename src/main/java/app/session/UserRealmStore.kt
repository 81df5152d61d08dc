package app.session

import accessfilter.EntityStore
import app.instances.AppInstanceCache
import io.realm.w_2

/**
 * The constructor is private, so instances come only from the companion.
 */
class UserRealmStore private constructor(realmCreator: () -> w_2) : EntityStore(realmCreator) {

    companion object : AppInstanceCache<UserRealmStore>({
        UserRealmStore(it.defaultRealm)
    })

}
