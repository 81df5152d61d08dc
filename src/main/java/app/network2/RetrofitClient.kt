/*
 * Supplies the shared OkHttp and Retrofit setup that API clients extend: a persistent cookie store
 * per client, the shared HTTP cache, long timeouts and Gson conversion. Subclasses call
 * createOkHttpClientBuilder, add their own interceptors, build the client and pass it to
 * buildRetrofit, which targets the normalised base URL.
 */
package app.network2

import android.app.Application
import android.content.Context
import api.fire.BaseApiClient
import app.http.ConnectionCloseInterceptor
import app.http.ProgressInterceptor
import app.json.JsonParser
import com.google.gson.Gson
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

open class RetrofitClient constructor(
    private val context: Context,
    baseUrl: String
) {
    private val sessionStore = PersistentCookieStore(context)

    // Collapses a double slash that is not part of "http://" or "https://" and makes sure the url ends with '/'
    private var baseUrl: String = baseUrl
        .replaceFirst(Regex("(?<!https?:)//"), "/")
        .let {
            if (it.lastOrNull() != '/') {
                "$it/"
            } else {
                it
            }
        }

    protected fun createLoggingInterceptor2() = HttpLoggingInterceptor({ message ->
        Timber.i(message)
    }).apply {
        setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    /**
     * Returns the Builder rather than a client, so callers can add interceptors before build();
     * ClientConfigurer runs last and sees every default set above.
     */
    protected fun createOkHttpClientBuilder() = OkHttpClient.Builder().apply {
        cookieJar(sessionStore)
        addNetworkInterceptor(ProgressInterceptor())
        addNetworkInterceptor(ConnectionCloseInterceptor())
        cache(BaseApiClient.sharedCache(context.applicationContext as Application))
        readTimeout(120, TimeUnit.SECONDS)
        connectTimeout(120, TimeUnit.SECONDS)
        ClientConfigurer.configure(this)
    }

    protected fun buildRetrofit(
        client: OkHttpClient,
        gson: Gson = JsonParser.gson
    ): Retrofit {
        Timber.d("Initialize retrofit with baseUrl=$baseUrl")
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ToStringConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .callbackExecutor(Executors.newCachedThreadPool())
            .build()
    }

    // The same builders under the names the API managers call them by.
    protected fun createLoggingInterceptor() = createLoggingInterceptor2()

    /**
     * Despite its name, this returns the unbuilt Builder.
     */
    protected fun createOkHttpClient() = createOkHttpClientBuilder()

    protected fun createRetrofit(client: OkHttpClient): Retrofit = buildRetrofit(client)

    companion object
}
