package app.api2

import api.fire.PageResponse
import app.streaming.CreateStreamRequest
import b40.y_2
import com.google.gson.l_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.POST

/**
 * Stream start and stop are addressed per box through the box_id path segment; listing takes no
 * parameters.
 */
interface MediaBoxApi {
    @POST("mediabox/{box_id}/stream/start")
    fun startStream(
        @Path("box_id") boxId: Int,
        @Body request: CreateStreamRequest
    ): y_2<Response<l_2>>

    @POST("mediabox/{box_id}/stream/stop")
    fun stopStream(@Path("box_id") boxId: Int): y_2<Response<l_2>>

    @GET("mediabox/list")
    fun listBoxes(): y_2<PageResponse<l_2>>
}
