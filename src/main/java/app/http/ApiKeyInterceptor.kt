/*
 * Adds the device fingerprint as X-API-Fingerprint and the instance API key as "Authorization:
 * Api-key <key>" to every request.
 */
package app.http

import app.json.ShareHelper as ZalveroUtil
import zalvero.instance.ZalveroInstance
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(private val appInstance: ZalveroInstance) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val androidId = ZalveroUtil.getFingerprint()
        val apiKey = appInstance.instanceInfo.apiKey

        // addHeader appends rather than replaces, so any Authorization value the request already
        // carries is kept alongside this one.
        val newRequest = chain.request().newBuilder()
            .addHeader("X-API-Fingerprint", androidId)
            .addHeader("Authorization", "Api-key $apiKey")
            .build()

        return chain.proceed(newRequest)
    }

}
