/*
 * Reads and writes key/value settings on any object that exposes a settings list. Every lookup
 * goes through getSetting, and the typed getters read one value column of the Setting2 it finds,
 * returning null when the key is absent. setValue edits only the list in memory, while put, set,
 * putAll and setAll also store settings through a Realm. putInTransaction wraps put in
 * EntityStore.executeInRealm, and setAll calls realm.insertOrUpdate, which Realm allows only
 * inside a write transaction.
 */
package app.model2

import accessfilter.EntityStore
import io.realm.RealmObject.isValid
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

interface SettingsStore : Persistable {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean? {
        val s = getSetting(key)
        // A setting stored as a string or number still answers here with its boolean column, which
        // is false by default.
        return s?.getBooleanValue()
    }
    fun getBooleanOrFalse(key: String): Boolean {
        return getBoolean(key, false) ?: false
    }
    fun getInt(key: String): Int? {
        val setting = getSetting(key)
        // Numbers are kept as doubles and toInt truncates toward zero, so 2.9 gives 2 and -2.9
        // gives -2.
        return setting?.getDoubleValue()?.toInt()
    }
    fun getIntOrZero(key: String): Int {
        return getInt(key) ?: 0
    }
    fun getString(key : String): String? {
        val setting = getSetting(key)
        return setting?.getStringValue()
    }
    fun getStringOrEmpty(key: String): String {
        return getString(key) ?: ""
    }

    fun getString2(key: String): String? = getString(key)
    fun getStringValue(key: String): String? = getString(key)

    /** Sets a value on the list in memory (no Realm): a null value removes the key. */
    fun setValue(key: String, value: Any?) {
        val existing = getSetting(key)
        if (value == null) {
            existing?.let { settings.remove(it) }
            return
        }
        (existing ?: Setting2().also { it.setKey(key); settings.add(it) }).setValue(value)
    }

    fun remove(realm: Realm, key: String) {
        val setting = getSetting(key) ?: return
        // This only unlinks the setting from the list; the stored Setting2 row is not deleted
        // here.
        settings.remove(setting)
    }

    fun put(realm: Realm, key: String, value: Any) {
        val existing = getSetting(key)
        // A new key gets a fresh id from Setting2.create and is inserted before it is linked. An
        // existing one is updated and inserted again.
        if (existing == null) {
            val setting = Setting2.create(key, value, realm)
            setting.insert(realm)
            settings.add(setting)
        } else {
            existing.setValue(value)
            existing.insert(realm)
        }
    }
    fun putInTransaction(key: String, value: Any) {
        EntityStore.executeInRealm {realm ->
            put(realm, key, value)
        }
    }

    fun set(realm: Realm, key : String, value: Any?) {
        if (value == null) {
            remove(realm, key)
            return
        }
        put(realm, key, value)
    }

    val settings: RealmList<Setting2>
    val options: RealmList<Track>
    var name: String

    /** Stores each pair as set does: a null value removes its key. */
    fun putAll(realm: Realm, vararg params: Pair<String, Any?>) {
        params.forEach { (key, value) -> set(realm, key, value) }
    }

    fun getSetting(key: String) : Setting2? {
        // unmanaged or invalid objects can't be queried, so search the list in memory
        return if (!RealmObject.isManaged(this) || !isValid(this)) {
            settings.find {
                it.getKey().equals(key)
            }
        } else {
            // Only the first match is read, so with duplicate keys in the list the later entries
            // are ignored.
            settings.where().equalTo("key", key).findFirst()
        }
    }

    private fun createSetting(realm: Realm, key: String, value: Any): Setting2 {
        return Setting2.create(key, value, realm)
    }
    fun setAll(realm: Realm, vararg params: Pair<String, Any>) {
        // Each pair becomes a new Setting2 with a fresh id. The list is then cleared and refilled,
        // so earlier settings are unlinked but not deleted.
        val settings = params.map { createSetting(realm, it.first, it.second) }
        realm.insertOrUpdate(settings)
        this.settings.clear()
        this.settings.addAll(settings)
    }
}
