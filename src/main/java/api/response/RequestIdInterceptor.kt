/*
 * OkHttp interceptor that copies each outgoing request, adds an X-API-REQUEST-ID header holding a
 * freshly generated random string, and passes that copy down the chain.
 */
package api.response

import app.json.RandomStringGenerator
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RequestIdInterceptor : Interceptor {

    private val requestIdGenerator = RandomStringGenerator()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader("X-API-REQUEST-ID", requestIdGenerator.generate())
            .build()
        return chain.proceed(request)
    }
}
