/*
 * Adds an x-api-key header to each outgoing request, asking ApiKeyResource for the key on every
 * call.
 */
package app.network.interceptor

import app.api.ApiKeyHolder
import app.api.ApiKeyResource
import app.core.AppRoot
import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor : Interceptor {

    /**
     * Built when the interceptor is constructed, so AppRoot.factory must already supply the
     * application by then.
     */
    private val apiKeyResolver: ApiKeyHolder = ApiKeyResource(AppRoot.factory.get().application)

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original
            .newBuilder()
            .addHeader("x-api-key", apiKeyResolver.apiKey)

        return chain.proceed(requestBuilder.build())
    }
}
