/*
 * Retrofit description of the domain endpoints: one lookup by code and two list queries on the
 * same path, both of which default skip_dates to true.
 */
package app.saas

import retrofit2.http.GET
import retrofit2.http.Query
import app.instance.InstanceDetailResponse
import app.instance.InstanceListResponse
import io.reactivex.Single

interface SaasApi {
    @GET("domain")
    fun getEventByCode(@Query("code") code: String): Single<InstanceDetailResponse>

    @GET("domain/list")
    fun getEventsList(@Query("skip_dates") skipDates: Boolean = true): Single<InstanceListResponse>

    @GET("domain/list")
    @JvmSuppressWildcards
    fun getEventsListByCode(
        @Query("skip_dates") skipDates: Boolean = true,
        @Query(value = "eventCodes[]", encoded = true) eventCodes: List<String>?,
    ): Single<InstanceListResponse>

}
