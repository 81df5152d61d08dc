/*
 * Posts labels through its own OkHttp client. The client has no WorkspaceIdInterceptor, adds
 * IgnoreAsyncInterceptor and sets no 120-second timeouts, so OkHttp's 10-second defaults apply.
 */
package api.fire

import activity.log.ActivityEntry
import app.core.ImageLoaderConfig
import app.network.interceptor.ApiKeyInterceptor
import app.network.interceptor.AuthorizationInterceptor
import app.network.interceptor.FingerprintHeaderInterceptor
import app.network.interceptor.IgnoreAsyncInterceptor
import app.network.interceptor.RequestIdInterceptor
import okhttp3.OkHttpClient

class LabelApiService : BaseApiClient<LabelApi>(LabelApi::class.java), LabelApi {

    override fun createHttpClient(): OkHttpClient {
        // Still starts from okHttpClientBuilder, so it shares the companion's disk cache. Logging
        // is added last so it sees the headers set before it.
        return okHttpClientBuilder
            .addInterceptor(FingerprintHeaderInterceptor())
            .addInterceptor(ApiKeyInterceptor())
            .addInterceptor(AuthorizationInterceptor())
            .addInterceptor(IgnoreAsyncInterceptor())
            .addInterceptor(RequestIdInterceptor())
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /**
     * this.request avoids the parameter with the same name.
     */
    override fun updateLabel(request: ActivityEntry) = this.request { it.updateLabel(request) }
    override val baseUrl: String
        get() = ImageLoaderConfig.defaultLabel()
}
