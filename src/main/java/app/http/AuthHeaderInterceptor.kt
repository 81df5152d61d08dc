/*
 * Adds the fingerprint, the instance API key and the access token from ZalveroServerInfoStorage's
 * info store to each request. The token's header name is chosen again on every call.
 */
package app.http

import app.json.ShareHelper as ZalveroUtil
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroInstance
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(private val appInstance: ZalveroInstance) : Interceptor {

    /**
     * The store is read on each access, so a change to isJwtToken applies to the next request:
     * true gives "X-JWT-Authorization", false gives "X-Api-Authorization".
     */
    private val authHeaderName: String
        get() {
            val isJwtToken = ZalveroServerInfoStorage.getInfoStore().isJwtToken
            return if (isJwtToken) "X-JWT-Authorization" else "X-Api-Authorization"
        }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val androidId = ZalveroUtil.getFingerprint()
        val authHeaderName = authHeaderName
        val apiKey = appInstance.instanceInfo.apiKey
        // The token and the header name both come from the info store, not from a UserManager as
        // in AccessTokenInterceptor.
        val authToken = ZalveroServerInfoStorage.getInfoStore().accessToken

        val newRequest = chain.request().newBuilder()
            .addHeader("X-API-Fingerprint", androidId)
            .addHeader("Authorization", "Api-key $apiKey")
            .addHeader(authHeaderName, authToken)
            .build()

        return chain.proceed(newRequest)
    }

}
