package app.saas

import android.content.Context
import app.instance.InstanceDetailResponse
import app.instance.InstanceListResponse
import app.network2.RetrofitClient
import app.paging.getAppContext
import app.util2.throwErrorsIfExists
import b40.y_2
import config.KeyManager
import g20.b_2

/**
 * The constructor is private. Use instance so every caller shares one client and one SaasApi.
 */
class SaasApiManager private constructor(context: Context?, apiUrl: String?) :
    RetrofitClient(context, apiUrl) {
    private val api: SaasApi

    init {
        // AuthHeaderInterceptor is added, so every request from this client carries its headers.
        val builder = createClientBuilder().a(AuthHeaderInterceptor())
            .a(b_2(context).i(false))
            .a(createLoggingInterceptor())
        api = createRetrofit(builder.c()).b(SaasApi::class.java)
    }

    fun getEventsList2(): y_2<InstanceListResponse> {
        return api.getEventsList().throwErrorsIfExists()
            .J(c50.a_2.b())
    }

    fun getEventsListByCode2(eventCodes: List<String>): y_2<InstanceListResponse> {
        // eventCodes is passed by name, so skipDates before it keeps its default of true.
        return api.getEventsListByCode(eventCodes = eventCodes).throwErrorsIfExists()
            .J(c50.a_2.b())
    }

    fun getEventByCode2(code: String): y_2<InstanceDetailResponse> {
        return api.getEventByCode(code).throwErrorsIfExists()
            .J(c50.a_2.b())
    }

    companion object {
        /**
         * Created on first use from the app context and the default server URL.
         */
        val instance: SaasApiManager by lazy {
            SaasApiManager(getAppContext(), KeyManager.defaultServerUrl)
        }
    }
}
