/*
 * Builds entity stores from an instance's default Realm; the private constructor leaves the
 * companion factory as the only builder.
 */
package app.session

import accessfilter.EntityStore
import app.instances.AppInstanceCache
import io.realm.Realm

class UserRealmStore private constructor(realmCreator: () -> Realm) : EntityStore(realmCreator) {

    companion object : AppInstanceCache<UserRealmStore>({
        UserRealmStore(it.defaultRealm)
    })

}
