package zalvero.instance

import app.parse.RealmEntityRepository
import app.settings.SettingsManager
import app.colors.ThemeManager
import data.entity.EntityRepository
import io.realm.Realm
import accessfilter.EntityStore
import app.instance.Instance
import app.session.ProtobrainSettingsManager
import app.session.TagManager
import app.session.UserManager
import app.session.UserRealmStore
import app.network2.ApiManager

abstract class ZalveroInstance(zalveroInstanceInfo: Instance) {

    private val instanceInfo: Instance = zalveroInstanceInfo

    open val store: ApiManager get() = ApiManager.getInstance(this)

    val eventBus: EntityStore get() = UserRealmStore.getInstance(this)

    val messageHub: EntityRepository get() = EntityRepository.getInstance(this)

    fun getInstanceInfo(): Instance = instanceInfo

    /**
     * A new RealmEntityRepository is built on every read of this property, so callers that need
     * one object should keep it.
     */
    val adapter: RealmEntityRepository get() = RealmEntityRepository(this)

    val repository: ProtobrainSettingsManager get() = ProtobrainSettingsManager.getInstance(this)

    /**
     * Each call of the returned function opens a Realm reference via getDefaultInstance(); the
     * caller must close it.
     */
    val defaultRealm: () -> Realm get() = { Realm.getDefaultInstance() }

    val sessionManager: SettingsManager get() = SettingsManager.getInstance(this)

    val account: TagManager get() = TagManager.getInstance(this)

    val sync: ThemeManager get() = ThemeManager.getInstance(this)

    val user: UserManager get() = UserManager.getInstance(this)

    /**
     * Two instances are equal when their infos share an id, even if the Instance objects differ in
     * other fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ZalveroInstance) {
            if (other.getInstanceInfo().id == getInstanceInfo().id) {
                return true
            }
        }
        return false
    }

    override fun hashCode() = getInstanceInfo().hashCode()

    override fun toString(): String {
        return instanceInfo.shortName
    }
}
