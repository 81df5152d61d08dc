/*
 * Fetches the Android static images for a given screen density and returns the raw response body
 * without decoding it.
 */
package app.api2

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ImageApi {
    @GET("static/images?platform=android")
    fun getImages(@Query("density") density: Float): Single<Response<ResponseBody>>
}
