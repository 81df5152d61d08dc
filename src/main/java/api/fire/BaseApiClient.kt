/*
 * Builds Retrofit proxies for an API interface over OkHttp, with one disk cache shared by every
 * client, a fixed set of interceptors and Gson conversion, and runs each call through RxJava.
 * Subclasses supply baseUrl and may replace createHttpClient. request reads api, which builds a
 * new client and Retrofit instance on every read, then applies the schedulers to the returned
 * Single. The companion's Cache is the only state shared between clients.
 */
package api.fire

import android.app.Application
import app.core.AppRoot
import logging.Logger
import app.network.converter.BooleanRetrofitConverterFactory
import app.network.converter.EnumRetrofitConverterFactory
import app.network.interceptor.ApiKeyInterceptor
import app.network.interceptor.AuthorizationInterceptor
import app.network.interceptor.FingerprintHeaderInterceptor
import app.network.interceptor.RequestIdInterceptor
import app.network.interceptor.WorkspaceIdInterceptor
import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

abstract class BaseApiClient<Api>(private val apiClass: Class<Api>) {

    private fun createConverterFactory(): Converter.Factory {
        // serializeNulls writes null properties as JSON null instead of leaving them out of
        // request bodies.
        return GsonConverterFactory.create(GsonBuilder().serializeNulls().create())
    }

    /**
     * Each read builds a new OkHttpClient and Retrofit instance, reading baseUrl and
     * createHttpClient again.
     */
    private val api: Api
        get() = createRetrofit(baseUrl, createHttpClient()).create(apiClass)

    protected abstract val baseUrl: String

    // Runs the call on the io scheduler and delivers the result on the main thread.
    fun <T> request(consumer: (Api) -> Single<T>): Single<T> {
        return consumer(api)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    protected open fun createHttpClient(): OkHttpClient {
        // Application interceptors run in the order they were added, so the logging interceptor,
        // added last, sees the headers the earlier ones attached. Read and connect timeouts are
        // 120 seconds each.
        val clientBuilder : OkHttpClient.Builder = okHttpClientBuilder
            .addInterceptor(WorkspaceIdInterceptor())
            .addInterceptor(FingerprintHeaderInterceptor())
            .addInterceptor(ApiKeyInterceptor())
            .addInterceptor(AuthorizationInterceptor())
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(RequestIdInterceptor())
        return clientBuilder
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /**
     * Each read returns a new builder, but every builder uses the one Cache from sharedCache.
     */
    val okHttpClientBuilder: OkHttpClient.Builder
        get() {
            val ctx: Application = AppRoot.instance.application
            val cache = sharedCache(ctx)
            return OkHttpClient.Builder()
                .cache(cache)
        }

    val loggingInterceptor: HttpLoggingInterceptor
        get() {
            val logInterceptor = HttpLoggingInterceptor { message -> Logger.d(message) }
            // BODY logs request and response lines, headers and bodies through Logger.d.
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            return logInterceptor
        }

    protected fun createRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        // Retrofit asks converter factories in the order they were added. Gson accepts any body
        // type, so the Boolean and Enum factories are reached only for conversions Gson declines.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(createConverterFactory())
            .callbackExecutor(Executors.newCachedThreadPool())
            .addConverterFactory(BooleanRetrofitConverterFactory())
            .addConverterFactory(EnumRetrofitConverterFactory())
            .build()
    }

    companion object {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
         */
        private val SIZE_OF_CACHE = 10 * 1024 * 1024

        private var cacheInstance: Cache? = null

        /**
         * Synchronized on the companion, so concurrent first calls create only one Cache over
         * cacheDir. Later calls return that instance and ignore ctx.
         */
        @Synchronized
        fun sharedCache(ctx: Application): Cache =
            cacheInstance ?: Cache(ctx.cacheDir, SIZE_OF_CACHE.toLong()).also { cacheInstance = it }
    }
}
