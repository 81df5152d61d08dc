/*
 * Adds an X-Api-Workspace-Id header holding ImageLoaderConfig.defaultImageUrl(), read on each
 * request.
 */
package app.network.interceptor

import app.core.ImageLoaderConfig
import okhttp3.Interceptor
import okhttp3.Response

class WorkspaceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val workspaceId: String = ImageLoaderConfig.defaultImageUrl()
        val request = chain.request()
        // When that value is empty the request proceeds without the header.
        return if (workspaceId.isNotEmpty()) {
            val requestBuilder = request
                .newBuilder()
                .addHeader("X-Api-Workspace-Id", workspaceId)
            chain.proceed(requestBuilder.build())
        } else {
            chain.proceed(request)
        }
    }
}
