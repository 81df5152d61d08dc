/*
 * Acts as the handle to one instance's services. Each getter passes this instance to a manager's
 * getInstance or getOrCreate, so the managers hold any per-instance state. Most remaining members
 * are aliases for those getters. Two objects are equal when their Instance ids match, so separate
 * objects with the same id compare and hash alike.
 */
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

open class ZalveroInstance(zalveroInstanceInfo: Instance) {

    @get:JvmName("instanceInfoValue") val instanceInfo: Instance = zalveroInstanceInfo

    /**
     * Open so SaasInstance can override it; the override makes the same call.
     */
    open val store: ApiManager get() = ApiManager.getInstance(this)

    val eventBus: EntityStore get() = UserRealmStore.getInstance(this)

    val messageHub: EntityRepository get() = EntityRepository.getOrCreate(this)

    fun getInstanceInfo(): Instance = instanceInfo

    /**
     * Unlike parser(), which calls getOrCreate, this builds a new RealmEntityRepository on every
     * access.
     */
    val adapter: RealmEntityRepository get() = RealmEntityRepository(this)

    val repository: ProtobrainSettingsManager get() = ProtobrainSettingsManager.getOrCreate(this)

    /**
     * Returns a function rather than a Realm, so each call of it fetches a fresh default Realm
     * reference, which the caller owns and must close.
     */
    val defaultRealm: () -> Realm get() = { Realm.getDefaultInstance() }

    val sessionManager: SettingsManager get() = SettingsManager.getOrCreate(this)

    val account: TagManager get() = TagManager.getInstance(this)

    val sync: ThemeManager get() = ThemeManager.getOrCreate(this)

    val user: UserManager get() = UserManager.getInstance(this)

    // The names the callers use for the members above.
    val info: Instance get() = instanceInfo
    val instanceSettings: Instance get() = instanceInfo
    fun info(): Instance = instanceInfo

    val apiManager: ApiManager get() = store
    val api: ApiManager get() = store
    fun api(): ApiManager = store
    fun provideStore(): ApiManager = store

    val userManager: UserManager get() = user
    fun userManager(): UserManager = user
    fun createUser(): UserManager = user

    val settingsManager: SettingsManager get() = sessionManager
    fun createSessionManager(): SettingsManager = sessionManager

    val pbSettingsManager: ProtobrainSettingsManager get() = repository
    fun createRepository(): ProtobrainSettingsManager = repository

    fun createEventBus(): EntityStore = eventBus
    fun createMessageHub(): EntityRepository = messageHub
    fun entityRepository(): EntityRepository = messageHub
    fun createAccount(): TagManager = account
    fun createAdapter(): RealmEntityRepository = adapter
    fun parser(): RealmEntityRepository = RealmEntityRepository.getOrCreate(this)

    val theme: ThemeManager get() = sync
    val themeManager: ThemeManager get() = sync
    fun createSync(): ThemeManager = sync

    override fun equals(other: Any?): Boolean {
        if (other is ZalveroInstance) {
            // Only the id is compared; other Instance fields are ignored.
            if (other.getInstanceInfo().id == getInstanceInfo().id) {
                return true
            }
        }
        return false
    }

    /**
     * Hashes only the id, matching equals.
     */
    override fun hashCode() = getInstanceInfo().id.hashCode()

    /**
     * Uses shortName as the text form; SaasInstance returns a fixed label instead.
     */
    override fun toString(): String {
        return instanceInfo.shortName
    }
}
