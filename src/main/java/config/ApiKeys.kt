/*
 * Reads a JSON key configuration into KeysConfig through ShareHelper and copies its four values
 * into the private "keys" SharedPreferences. The getters read those preferences rather than the
 * parsed object, so load must have run at least once before they return stored values.
 */
package config

import android.content.Context
import app.json.ShareHelper
import app.paging.appContext
import app.paging.getCurrentScreen
import geo.GeoMapType
import preferences.SharedPreferencesWrapper

object ApiKeys : SharedPreferencesWrapper(appContext().getSharedPreferences("keys", Context.MODE_PRIVATE)) {
    val instance get() = this

    fun load() {
        val config = ShareHelper.loadJsonFile(appContext(), "keys.json", KeysConfig::class.java)
        // A null config stops startup with a RuntimeException whose message puts the expected
        // keys.json path under the application's sourceDir.
        if (config == null) {
            throw RuntimeException("Error parsing keys configuration. Please, specify '${getCurrentScreen().application.applicationInfo.sourceDir}/assets/keys.json' file.")
        } else {
            putValue("zalvero_api_key", config.apiKey)
            putValue("DEFAULT_SERVER_URL", config.serverUrl)
            putValue("PREF_IS_SAAS", config.isSaas)
            putValue("GEO_MAP_TYPE", config.geoMapType)
        }
    }

    val zalveroApiKey: String? get() = getStringIfPresent("zalvero_api_key")
    /**
     * Alias that returns the same stored key as zalveroApiKey.
     */
    val defaultApiKey: String? get() = zalveroApiKey
    val defaultServerUrl: String? get() = getStringIfPresent("DEFAULT_SERVER_URL")
    /**
     * Returns false whenever no boolean is stored under this key.
     */
    fun isSaas(): Boolean = getBool("PREF_IS_SAAS", false)
    /**
     * Requires load to have stored a value; an absent key fails on !! and an unknown
     * name fails in valueOf.
     */
    val geoMapType: GeoMapType get() = GeoMapType.valueOf(getStringIfPresent("GEO_MAP_TYPE")!!)
}
