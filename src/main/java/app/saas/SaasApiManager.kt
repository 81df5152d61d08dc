/*
 * Process-wide client for the domain endpoints, built lazily on first access from the app context
 * and the default server URL. Its init adds the auth header, Chuck capture and logging
 * interceptors to the base OkHttp builder, then creates the Retrofit service. Each public method
 * wraps one service call, passes the result through throwErrorsIfExists and subscribes on the IO
 * scheduler.
 */
package app.saas

import android.content.Context
import app.instance.InstanceDetailResponse
import app.instance.InstanceListResponse
import app.network2.RetrofitClient
import app.paging.getAppContext
import app.util2.throwErrorsIfExists
import io.reactivex.Single
import config.ApiKeys as KeyManager
import com.readystatesoftware.chuck.ChuckInterceptor

class SaasApiManager private constructor(context: Context?, apiUrl: String?) :
    RetrofitClient(context!!, apiUrl!!) {
    private val api: SaasApi

    init {
        // Interceptors run in the order they are added, so the auth headers are already on the
        // request when Chuck and the logger see it.
        val builder = createOkHttpClientBuilder().addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(ChuckInterceptor(context).showNotification(false))
            .addInterceptor(createLoggingInterceptor())
        api = createRetrofit(builder.build()).create(SaasApi::class.java)
    }

    fun getEventsList(): Single<InstanceListResponse> {
        return api.getEventsList().throwErrorsIfExists()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getEventsListByCode2(eventCodes: List<String>): Single<InstanceListResponse> {
        return api.getEventsListByCode(eventCodes = eventCodes).throwErrorsIfExists()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getEventByCode2(code: String): Single<InstanceDetailResponse> {
        return api.getEventByCode(code).throwErrorsIfExists()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    companion object {
        /**
         * Exposes the getter to Java as instanceValue so it does not clash with getInstance below.
         */
        @get:JvmName("instanceValue")
        val instance: SaasApiManager by lazy {
            SaasApiManager(getAppContext(), KeyManager.defaultServerUrl)
        }

        fun getInstance(): SaasApiManager = instance
    }
}
