/*
 * Attaches a Bearer Authorization header built from the stored access token, and forwards the
 * request untouched when that token is empty.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import session.SharedPrefsUserSession
import session.UserSession

class AuthTokenInterceptor : Interceptor {
    /**
     * getAccessToken is called on each request rather than cached here.
     */
    private val accessTokenProvider: UserSession = SharedPrefsUserSession()

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val authToken = accessTokenProvider.getAccessToken()
        // An empty token sends no Authorization header at all, rather than a bare "Bearer " value.
        return if (authToken.isEmpty()) {
            chain.proceed(original)
        } else {
            val requestBuilder = original
                .newBuilder()
                .addHeader("Authorization", "Bearer $authToken")

            chain.proceed(requestBuilder.build())
        }
    }
}
