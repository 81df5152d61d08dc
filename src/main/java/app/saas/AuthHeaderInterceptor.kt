/*
 * OkHttp interceptor that copies every outgoing request and adds an API-key Authorization header,
 * a device fingerprint header and the default locale's language before passing the copy down the
 * chain.
 */
package app.saas

import app.json.ShareHelper as ZalveroUtil
import config.ApiKeys as KeyManager
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on each request, so a locale change applies to the next call; English yields "en".
        val language: String = Locale.getDefault().language
        val request = chain.request()
        return chain.proceed(
            request.newBuilder()
                .addHeader("Authorization", "Api-key " + KeyManager.zalveroApiKey)
                .addHeader("X-API-Fingerprint", ZalveroUtil.getFingerprint())
                .addHeader("X-API-Language", language)
                .build()
        )
    }
}
