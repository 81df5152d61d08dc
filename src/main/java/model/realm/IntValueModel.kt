/*
 * Stores one Int in a Realm object and reads it through the realmGet$value accessor required by
 * the proxy interface.
 */
package model.realm

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import io.realm.model_realm_IntValueModelRealmProxyInterface

open class IntValueModel(var value: Int = 0) : RealmObject(), model_realm_IntValueModelRealmProxyInterface {

    init {
        // Plain instances skip this; only proxies run the injection.
        if (this is RealmObjectProxy) {
            this.`realm$injectObjectContext`()
        }
    }

    /**
     * Reads through realmGet$value(), which returns value (0 unless set).
     */
    val intValue: Int
        get() = `realmGet$value`()

    override fun `realmGet$value`(): Int = value

    companion object
}
