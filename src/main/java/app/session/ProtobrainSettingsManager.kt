/*
 * Per-instance preference store for protobrain login data, ids, a debug flag and two program id
 * lists. Tokens and ids are delegated properties backed by typed preference entries from
 * SharedPreferencesWrapper. The program lists are stored as JSON strings through gson. The
 * companion AppInstanceCache builds one manager per app instance from the constructor.
 */
package app.session

import app.instances.AppInstanceCache
import app.json.ShareHelper
import app.json.gson
import app.model3.TokenResponse
import app.request2.SessionData
import zalvero.instance.ZalveroInstance as AppInstance
import com.google.gson.reflect.TypeToken
import preferences.SharedPreferencesWrapper
import session.SharedPrefsUserSession

class ProtobrainSettingsManager(appInstance: AppInstance) :
        SharedPreferencesWrapper(ShareHelper.get2("protobrain_settings_manager", appInstance)) {

    /**
     * Each entry backs the delegated property of the same meaning below.
     */
    private val PLATFORM_CLIENT_ID_PREF = nullableIntPref("PROTOBRAIN_PLATFORM_CLIENT_ID")
    private val PROFILE_ID_PREF = nullableIntPref("PROTOBRAIN_PROFILE_ID")
    private val TOKEN_TYPE_PREF = stringPref("TOKEN_TYPE_PREF")
    private val ACCESS_TOKEN_PREF = stringPref("PROTOBRAIN_ACCESS_TOKEN_PREF")
    private val REFRESH_TOKEN_PREF = stringPref("PROTOBRAIN_REFRESH_TOKEN_PREF")
    private val IS_DEBUG_REQUESTS_PREF = booleanPref("IS_DEBUG_REQUESTS")

    var platformClientId: Int? by PLATFORM_CLIENT_ID_PREF
    var profileId: Int? by PROFILE_ID_PREF
    var tokenType by TOKEN_TYPE_PREF
    var accessToken by ACCESS_TOKEN_PREF
    var refreshToken by REFRESH_TOKEN_PREF
    var isDebugRequests by IS_DEBUG_REQUESTS_PREF

    /**
     * Clears every stored value, tokens and program lists included.
     */
    fun refresh() {
        clear()
    }

    fun getPayedPrograms(): List<Int> {
        // A missing key reads as "[]", which gives an empty list.
        return gson.fromJson(getStringOrDefault("PAYED_PROGRAMS", "[]"), LIST_TOKEN.type)
    }

    fun isLoggedIn(): Boolean {
        // Needs both a token type and an access token; the refresh token is not checked.
        return tokenType.isNotBlank() && accessToken.isNotBlank()
    }

    /**
     * A null auth changes nothing. Missing fields are stored as empty strings, so a missing access
     * token or token type makes isLoggedIn false. The tokens are also saved through
     * SharedPrefsUserSession.
     */
    fun saveLoginData(auth: SessionData.ProtobrainAuth?) {
        if (auth != null) {
            val token = auth.accessToken ?: ""
            val refresh = auth.refreshToken ?: ""

            val session = SharedPrefsUserSession()
            val tokenResponse = TokenResponse()
            tokenResponse.setAccessToken(token)
            tokenResponse.setRefreshToken(refresh)
            session.saveAuthData(tokenResponse)
            accessToken = token
            refreshToken = refresh
            tokenType = auth.tokenType ?: ""
        }
    }

    // The program lists as properties, as the callers use them
    var payedPrograms: List<Int>
        @JvmName("payedProgramsValue") get() = getPayedPrograms()
        @JvmName("payedProgramsAssign") set(value) = setPayedPrograms(value)
    var accessPrograms: List<Int>?
        @JvmName("accessProgramsValue") get() = gson.fromJson(getStringOrDefault("ACCESS_PROGRAMS", "[]"), LIST_TOKEN.type)
        @JvmName("accessProgramsAssign") set(value) = setAccessPrograms(value)

    fun setAccessPrograms(accessPrograms: List<Int>?) {
        putValue("ACCESS_PROGRAMS", gson.toJson(accessPrograms ?: arrayListOf<Int>()))
    }

    fun setPayedPrograms(payedPrograms: List<Int>) {
        putValue("PAYED_PROGRAMS", gson.toJson(payedPrograms))
    }

    companion object : AppInstanceCache<ProtobrainSettingsManager>(::ProtobrainSettingsManager) {
        /**
         * The TypeToken keeps the element type so gson can build an ArrayList of Int in spite of
         * generic erasure.
         */
        private val LIST_TOKEN = object : TypeToken<ArrayList<Int>>() {}
    }
}
