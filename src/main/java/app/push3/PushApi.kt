/*
 * Retrofit declaration of the pushes endpoints; each {push_id} in a path is filled from the pushId
 * argument, and Completable calls discard any response body.
 */
package app.push3

import app.data.ItemResponse
import app.data.ResourceResponse
import io.reactivex.Completable
import io.reactivex.Single
import push3.CreateOrUpdatePushRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PushApi {

    @POST("pushes")
    fun createPush(@Body request: CreateOrUpdatePushRequest): io.reactivex.Single<ItemResponse>

    /**
     * Sends a DELETE to the /delete sub-path, unlike deletePush, which deletes the resource path
     * itself.
     */
    @DELETE("pushes/{push_id}/delete")
    fun deletePush2(@Path("push_id") pushId: Int): Completable

    @GET("pushes/{push_id}")
    fun getPush(@Path("push_id") pushId: Int): Single<ResourceResponse>

    @DELETE("pushes/{push_id}")
    fun deletePush(@Path("push_id") pushId: Int): Completable

    @PUT("pushes/{push_id}")
    fun updatePush(
        @Path("push_id") pushId: Int,
        @Body request: CreateOrUpdatePushRequest
    ): Completable
}
