/*
 * Adds an x-api-fingerprint header holding AppUtils.getAndroidId for the application, looked up
 * again on every request rather than stored.
 */
package app.network.interceptor

import app.core.AppRoot
import okhttp3.Interceptor
import okhttp3.Response
import app.util.AppUtils

class FingerprintInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original
            .newBuilder()
            .addHeader("x-api-fingerprint", AppUtils.getAndroidId(AppRoot.factory.get().application))

        return chain.proceed(requestBuilder.build())
    }
}
