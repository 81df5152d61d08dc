package app.api2

import app.config.SettingsResponse
import app.config.StatusResponse
import b40.y_2
import retrofit2.Response
import retrofit2.http.GET

/**
 * Both calls take no arguments and return the whole Response wrapper.
 */
interface ProjectApi {
    @GET("project/status")
    fun getProjectStatus(): y_2<Response<StatusResponse>>

    @GET("project/info")
    fun getProjectInfo(): y_2<Response<SettingsResponse>>
}
