package manager

import android.content.Context
import app.paging.appContext

/** Keeps the JSON web token the server issues at sign-in (for single sign-on across its servers). */
class JwtManager private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("JwtManager", Context.MODE_PRIVATE)

    /** A null token removes the stored one. */
    fun saveJwt(jwt: String?) {
        prefs.edit().apply { if (jwt == null) remove(KEY_JWT) else putString(KEY_JWT, jwt) }.apply()
    }

    fun getJwt(): String? = prefs.getString(KEY_JWT, null)

    companion object {
        private const val KEY_JWT = "jwt"
        private var instance: JwtManager? = null

        fun getInstance(): JwtManager = instance ?: JwtManager(appContext).also { instance = it }
    }
}
