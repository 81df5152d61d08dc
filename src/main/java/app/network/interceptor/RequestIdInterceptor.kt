/*
 * Tags each request with an X-API-REQUEST-ID header from a fresh generate() call, using one
 * generator held for the interceptor's lifetime.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.json.RandomStringGenerator as RequestIdGenerator

class RequestIdInterceptor : Interceptor {

    private val requestIdGenerator = RequestIdGenerator()

    override fun intercept(chain: Interceptor.Chain?): Response {
        val request = chain?.request()
            ?.newBuilder()
            ?.addHeader("X-API-REQUEST-ID", requestIdGenerator.generate())
            ?.build() as Request

        return chain.proceed(request)
    }
}
