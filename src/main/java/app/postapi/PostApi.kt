/*
 * Declares the post endpoints as Retrofit calls, and each call delivers a single response through
 * a Single. A braced path segment is filled from the @Path argument of the same name, and a @Body
 * object becomes the request body. IoPostApi wraps this interface to move calls onto the io
 * scheduler.
 */
package app.postapi

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import api.response.ListResponse
import app.access.EntityResponse
import app.request.ChannelRequest
import io.reactivex.Single
import channelpost.CreateChannelPostRequest
import com.google.gson.JsonObject

interface PostApi{
    /**
     * The same path adds a like with POST and removes it with DELETE.
     */
    @POST("post/{postId}/like")
    fun addLike(@Path("postId")postId: Int):Single<EntityResponse<JsonObject>>

    @DELETE("post/{postId}/like")
    fun removeLike(@Path("postId")postId: Int):Single<EntityResponse<JsonObject>>



    /**
     * Both list calls use this endpoint, and this one pages by limit and offset.
     */
    @GET("channel/{channelId}/post/list")
    fun getPosts(
        @Path("channelId")channelId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int):Single<ListResponse<JsonObject>>

    @GET("channel/{channelId}/post/list")
    fun getPostsBeforeId(
        @Path("channelId")channelId: Int,
        @Query("limit") limit: Int,
        @Query("afterId") beforeId: Int
    ):Single<ListResponse<JsonObject>>


    @POST("post/{postId}/reply")
    fun replyPost(@Path("postId") postId: Int, @Body channelPost: CreateChannelPostRequest):Single<EntityResponse<JsonObject>>

    @PUT("post/{postId}")
    fun editPost(@Path("postId") postId: Int, @Body channelPost: CreateChannelPostRequest):Single<EntityResponse<JsonObject>>

    @POST("post/{postId}/forward")
    fun forwardPost(@Path("postId") postId: Int, @Body channelRequest: ChannelRequest):Single<EntityResponse<JsonObject>>

    @DELETE("post/{postId}")
    fun deletePost(@Path("postId") postId: Int):Single<EntityResponse<JsonObject>>

    @POST("channel/{channelId}/post")
    fun createPost(@Path("channelId") channelId: Int, @Body channelPost: CreateChannelPostRequest):Single<EntityResponse<JsonObject>>

    /**
     * When channelPost is left out, the default Any() instance is used as the body.
     */
    @POST("post/{postId}/hide ")
    fun hidePost(@Path("postId") postId: Int, @Body channelPost: Any = Any()):Single<EntityResponse<JsonObject>>



}
