/*
 * Holds one SettingsResponse in per-instance shared preferences as Gson JSON, meant to be read
 * once. takeTemporaryInstance returns the stored value and clears it, while the JSON property
 * handles storage under its key.
 */
package app.instance2

import app.config.SettingsResponse
import zalvero.instance.ZalveroInstance as AppInstance
import app.instances.AppInstanceCache
import app.json.JsonParser
import app.json.ShareHelper
import preferences.SharedPreferencesWrapper

class TemporaryInstanceStorage(appInstance: AppInstance) : SharedPreferencesWrapper(ShareHelper.getSharedPreferences2("TemporaryInstanceStorage", appInstance)) {

    var temporaryInstance : SettingsResponse?
        get() = temporaryInstanceJson?.let { JsonParser.gson.fromJson(it, SettingsResponse::class.java) }
        set(value) {
            temporaryInstanceJson = value?.let(JsonParser.gson::toJson)
        }

    var temporaryInstanceJson : String?
        get() = getStringIfPresent("EXTRA_TEMPORARY_INSTANCE")
        set(value) {
            putValue("EXTRA_TEMPORARY_INSTANCE", value)
        }

    /**
     * Reads first, then clears through the setter, so a second call returns null until a new value
     * is stored.
     */
    fun takeTemporaryInstance() = temporaryInstance.also { temporaryInstance = null }

    companion object : AppInstanceCache<TemporaryInstanceStorage>(::TemporaryInstanceStorage)
}
