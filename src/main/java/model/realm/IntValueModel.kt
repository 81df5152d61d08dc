package model.realm

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy
import io.realm.j1_2

open class IntValueModel(var value: Int = 0) : RealmObject(), j1_2 {

    /**
     * Proxy instances need their object context injected before use.
     */
    init {
        if (this is RealmObjectProxy) {
            this.`realm$injectObjectContext`()
        }
    }

    /**
     * Reads through S(), which returns value (0 unless set).
     */
    val intValue: Int
        get() = S()

    override fun S(): Int = value

    companion object
}
