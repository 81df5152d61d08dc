/*
 * Saves project settings through the app instance's adapter. A parsed flag is kept in this class's
 * own shared preferences. The PreferenceStore methods all delegate to that same wrapper.
 */
package app.parse

import app.config.SettingsResponse
import zalvero.instance.ZalveroInstance as AppInstance
import preferences.PreferenceStore
import preferences.SharedPreferencesWrapper
import app.json.ShareHelper

internal class ProjectInfoParserImpl(private val appInstance: AppInstance) :
    ProjectInfoParser,
    PreferenceStore {

    override fun getBool(key: String, defValue: Boolean): Boolean =
        preferences.getBool(key, defValue)

    override fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    override fun getLong(key: String, defValue: Long): Long = preferences.getLong(key, defValue)

    override fun putValue(key: String, value: Any?) = preferences.putValue(key, value)

    /**
     * Backed by preferences rather than a field, so the flag outlives this object.
     */
    private var parsed: Boolean
        get() = getBool("PREF_IS_PARSED")
        set(isParsed) {
            putValue("PREF_IS_PARSED", isParsed)
        }

    private val preferences = SharedPreferencesWrapper(
        ShareHelper.getSharedPreferences2(
            defaultPrefName = "ProjetInfoParser",
            appInstance = appInstance
        )
    )

    override fun parse(projectInfo: SettingsResponse) {
        // Cleared first, so if saveInstance throws, isParsed stays false instead of reporting an
        // earlier success.
        parsed = false
        appInstance.createAdapter().saveInstance(projectInfo)
        parsed = true
    }

    override fun isParsed(): Boolean = this.parsed

    override fun clear() {
        // This also erases the parsed flag.
        preferences.clear()
    }

}
