/*
 * Keeps one SettingsResponse in per-instance shared preferences as Gson JSON under a single key.
 * lastInstance converts through the lastInstanceJson string property, which does the actual reads
 * and writes.
 */
package app.instance2

import app.config.SettingsResponse
import zalvero.instance.ZalveroInstance as AppInstance
import app.instances.AppInstanceCache
import app.json.JsonParser
import app.json.ShareHelper
import preferences.SharedPreferencesWrapper

class LastInstanceStorage(appInstance: AppInstance) : SharedPreferencesWrapper(ShareHelper.getSharedPreferences2("LastInstanceStorage", appInstance)) {

    var lastInstance : SettingsResponse?
        get() = lastInstanceJson?.let { JsonParser.gson.fromJson(it, SettingsResponse::class.java) }
        set(value) {
            // Assigning null passes null on to lastInstanceJson instead of the string Gson would
            // produce for null.
            lastInstanceJson = value?.let(JsonParser.gson::toJson)
        }

    var lastInstanceJson : String?
        get() = getStringIfPresent("EXTRA_LAST_INSTANCE")
        set(value) {
            putValue("EXTRA_LAST_INSTANCE", value)
        }

    companion object : AppInstanceCache<LastInstanceStorage>(::LastInstanceStorage)
}
