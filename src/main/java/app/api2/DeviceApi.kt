/*
 * Retrofit calls for the device path: PUT sends a status and keeps the full Response, and POST
 * registers device info and expects no body back.
 */
package app.api2

import app.request2.DeviceInfo
import app.request2.DeviceStatus
import app.user2.BaseResponse
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface DeviceApi {
    @PUT("device")
    fun fetchStatus(@Body status: DeviceStatus): Single<Response<BaseResponse>>

    @POST("device")
    fun registerDevice(@Body info: DeviceInfo): Call<Void>
}
