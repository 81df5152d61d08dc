package app.session

import app.instances.ZalveroInstanceCache
import app.json.ShareHelper
import zalvero.instance.ZalveroInstance
import preferences.SharedPreferencesWrapper
import app.settings.SettingsManager as CampuzInstanceSettingsManager

class SessionManager(zalveroInstance: ZalveroInstance) : SharedPreferencesWrapper(ShareHelper.get2("SessionManager", zalveroInstance)) {
    private val userSettings = CampuzInstanceSettingsManager.get(zalveroInstance)

    private val PREF_PREVIOUS_ENTERED_CODE = stringPref("PREF_PREVIOUS_ENTERED_CODE")

    var enteredCode: String by PREF_PREVIOUS_ENTERED_CODE

    //Code that is accepted regardless of the configured event code
    private fun isMasterCode(code: String): Boolean {
        return code == "MASTER_CODE_PLACEHOLDER"
    }

    /**
     * A blank event code accepts any input. Otherwise the input must equal the event code or the
     * master code. For example, with event code "A1", "A1" passes and "B2" fails.
     */
    fun isEnteredCodeValid(enteredCode: String): Boolean {
        val eventCode = userSettings.eventCode
        return if (eventCode.isNotBlank()) {
            enteredCode == eventCode || isMasterCode(enteredCode)
        } else true
    }

    fun isCodeRequired(): Boolean {
        // Checks the code stored from the previous entry, so a code is required again whenever the
        // configured event code changes.
        return userSettings.eventCode.isNotBlank() && !isEnteredCodeValid(enteredCode)
    }

    /** True once a code that passes the check has been stored. */
    val isCodeEntered: Boolean get() = enteredCode.isNotBlank() && isEnteredCodeValid(enteredCode)

    fun enterEventCode(code: String) {
        enteredCode = code
    }

    /** Another user (newUserId) signed in: the code the previous user entered no longer counts. */
    fun onUserChanged(newUserId: Int) {
        enteredCode = ""
    }

    companion object : ZalveroInstanceCache<SessionManager>(::SessionManager) {
        /** The current instance's manager, or null while no server is chosen. */
        fun borrow() = getCurrentOrNull()
    }
}
