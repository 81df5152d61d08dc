package app.saas

import ab0.f_2
import ab0.t_2
import app.instance.InstanceDetailResponse
import app.instance.InstanceListResponse
import b40.y_2

interface SaasApi {
    @f_2("domain")
    fun getEventByCode(@t_2("code") code: String): y_2<InstanceDetailResponse>

    /**
     * skip_dates is true unless a caller passes false.
     */
    @f_2("domain/list")
    fun getEventsList(@t_2("skip_dates") skipDates: Boolean = true): y_2<InstanceListResponse>

    /**
     * Same path as getEventsList, with the codes sent under eventCodes[].
     */
    @f_2("domain/list")
    @JvmSuppressWildcards
    fun getEventsListByCode(
        @t_2("skip_dates") skipDates: Boolean = true,
        @t_2(value = "eventCodes[]", encoded = true) eventCodes: List<String>?,
    ): y_2<InstanceListResponse>

}
