/*
 * Retrofit calls that start and stop a stream on a media box by id and list the boxes. Start and
 * stop keep the Response, so callers can check the HTTP status, and the list arrives as a page of
 * untyped JSON objects.
 */
package app.api2

import api.fire.PageResponse
import app.streaming.CreateStreamRequest
import io.reactivex.Single
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.POST

interface MediaBoxApi {
    @POST("mediabox/{box_id}/stream/start")
    fun startStream(
        @Path("box_id") boxId: Int,
        @Body request: CreateStreamRequest
    ): Single<Response<JsonObject>>

    @POST("mediabox/{box_id}/stream/stop")
    fun stopStream(@Path("box_id") boxId: Int): Single<Response<JsonObject>>

    @GET("mediabox/list")
    fun listBoxes(): Single<PageResponse<JsonObject>>
}
