/*
 * Keeps session tokens in the private USER_MANAGER shared preferences and answers UserSession
 * queries from them; logged-in status depends only on the stored access token.
 */
package session

import android.content.Context
import app.core.AppRoot
import app.model3.TokenResponse
import preferences.SharedPreferencesWrapper

class SharedPrefsUserSession : SharedPreferencesWrapper(
	AppRoot.factory.application.getSharedPreferences("USER_MANAGER", Context.MODE_PRIVATE)
), UserSession {

	companion object {
		private const val PREF_USER_ID = "PREF_USER_ID"
		private const val PREFS_ACCESS_TOKEN = "PREFS_ACCESS_TOKEN"
		private const val PREFS_REFRESH_TOKEN = "PREFS_REFRESH_TOKEN"
	}

	/**
	 * Writes both tokens but not the user id, so getUserId returns 0 unless PREF_USER_ID is set
	 * elsewhere.
	 */
	fun saveAuthData(authData: TokenResponse): Unit = authData.run {
		putValue(PREFS_ACCESS_TOKEN, accessToken)
		putValue(PREFS_REFRESH_TOKEN, refreshToken)
	}

	override fun isLoggedIn(): Boolean {
		// A blank or whitespace-only access token counts as logged out.
		return !getAccessToken().isBlank()
	}

	override fun getUserId(): Int = getInt(key = PREF_USER_ID, defValue = 0)

	override fun getAccessToken(): String = getString(key = PREFS_ACCESS_TOKEN)

}
