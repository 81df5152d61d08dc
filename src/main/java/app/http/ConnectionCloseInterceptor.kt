/*
 * Adds "Connection: close" to each request, asking that the connection not be kept open for reuse
 * after this exchange.
 */
package app.http

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectionCloseInterceptor: Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val newRequest = chain.request().newBuilder()
                .addHeader("Connection", "close")
                .build()

        return chain.proceed(newRequest)
    }
}
