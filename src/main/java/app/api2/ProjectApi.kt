/*
 * Reads project status and project settings, and keeps each Retrofit Response so callers can see
 * the HTTP status.
 */
package app.api2

import app.config.SettingsResponse
import app.config.StatusResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface ProjectApi {
    @GET("project/status")
    fun getProjectStatus(): Single<Response<StatusResponse>>

    @GET("project/info")
    fun getProjectInfo(): Single<Response<SettingsResponse>>
}
