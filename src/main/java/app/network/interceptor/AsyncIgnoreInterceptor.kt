/*
 * Marks each request with the header X-Api-Ignore-Async set to true and otherwise passes it on
 * unchanged.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AsyncIgnoreInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original
            .newBuilder()
            .addHeader("X-Api-Ignore-Async", "true")

        return chain.proceed(requestBuilder.build())
    }
}
