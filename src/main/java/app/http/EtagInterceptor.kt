/*
 * Sends the ETag stored for the request's full URL as If-None-Match, so the server can answer 304
 * when the resource has not changed.
 */
package app.http

import app.network2.EtagStore
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class EtagInterceptor(private val etagStorage: EtagStore) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().toString()

        val newRequestBuilder: Request.Builder = request
            .newBuilder()

        val etag = etagStorage.getEtag(url)

        // A null or blank ETag sends no header. header() replaces any If-None-Match already on the
        // request.
        if (!etag.isNullOrBlank()) {
            newRequestBuilder.header("If-None-Match", etag)
        }
        return chain.proceed(newRequestBuilder.build())
    }
}
