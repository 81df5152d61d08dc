/*
 * Retrofit description of the server calls for fragments, dossiers, data layers, tags, likes,
 * labels and fire events. Each call returns an RxJava Single, and the request runs when the caller
 * subscribes. List calls take limit and offset query values and wrap their items in ListResponse.
 * Some paths carry a fixed filter condition in the query string, and a @Query parameter adds the
 * variable condition after it.
 */
package app.api2

import api.response.ListResponse
import app.request.LikeRequest
import app.entity4.EntityInfo
import app.events3.FireEventModel
import app.synopsis.CreateSynopsisRequest
import app.synopsis.FragmentInfo
import app.synopsis.StatusRequest
import app.synopsis.SynopsisFragment
import api.model.Hashtag
import api.model.PrivateStreamInfo
import api.model.ServerDossier
import api.model.TagList
import api.model.UserProfileResponse
import app.user2.BaseResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FragmentApi {
    @GET("me/info")
    fun getMyInfo(): Single<UserProfileResponse>

    @GET("bm/main")
    fun listMainDossiers(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<ListResponse<SynopsisFragment>>

    @GET("bm/dossier/available")
    fun listAvailableDossiers(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<ListResponse<ServerDossier>>

    @GET("bm/dossier/{id}/days")
    fun getDossierEntries(@Path("id") dossierId: Int): Single<ListResponse<Any>>

    @GET("bm/dossier/{id}/full-stream")
    fun listFullStream(
        @Path("id") dossierId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<ListResponse<SynopsisFragment>>

    @GET("fragment/{id}/children")
    fun listChildFragments(
        @Path("id") parentId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<ListResponse<SynopsisFragment>>

    /**
     * The Long position is sent as a query value alongside the paging values.
     */
    @GET("fragment/editor_video_fragment/{id}/children-by-time")
    fun listChildrenByTime(
        @Path("id") editorialSynopsisId: Int,
        @Query("position") position: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<ListResponse<SynopsisFragment>>

    @GET("bm/fragment/{data_layer_id}/editor-fragment")
    fun listEditorFragments(
        @Path("data_layer_id") dataLayerId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Single<ListResponse<SynopsisFragment>>

    /**
     * The type filter is fixed in the path string, and Retrofit appends the data layer id as the
     * condition[data_layer_id] query value.
     */
    @GET("data_layer_item/list?type=video_stream")
    fun listDataLayerItems(
        @Query("condition[data_layer_id]") dataLayerId: Int
    ): Single<ListResponse<SynopsisFragment.FragmentLinks>>

    /**
     * An absolute URL in the annotation overrides the Retrofit base URL, so this request goes to a
     * separate host. eid and key are sent as query values.
     */
    @GET("https://edge-aux.facecast.net/viewer_auth")
    fun getViewerAuth(
        @Query("eid") eid: Int,
        @Query("key") key: String
    ): Single<PrivateStreamInfo>

    /**
     * condition[type] is fixed in the path, and the parameter fills condition[entity_id].
     */
    @GET("data_layer/list?condition[type]=video_stream")
    fun listVideoStreams(
        @Query("condition[entity_id]") dataLayerId: Int
    ): Single<ListResponse<EntityInfo>>

    @GET("fragment/list?condition[fragment_type]=user_video_fragment")
    fun listUserVideoFragments(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("condition[profile_id]") myProfileId: Int?
    ): Single<ListResponse<SynopsisFragment>>


    /**
     * day has type Any, and Retrofit turns it into the path segment through its string conversion,
     * which by default is toString().
     */
    @GET("bm/dossier/days/{day}/themes")
    fun listDays(@Path("day") day: Any): Single<ListResponse<Any>>

    @GET("stream/{id}/tags")
    fun getStreamTags(@Path("id") streamId: Long): Single<TagList>

    @GET("fragment/tophashtags")
    fun listTopHashtags(): Single<ListResponse<Hashtag>>

    @GET("fragment/{id}/tags")
    fun getFragmentTags(@Path("id") fragmentId: Long): Single<TagList>

    /**
     * Like and unlike use the same path: PUT adds the like and DELETE removes it. These take Long
     * ids, while delete and update take Int.
     */
    @PUT("fragment/{id}/like")
    fun likeFragment(@Path("id") fragmentId: Long): Single<BaseResponse>

    @DELETE("fragment/{id}/like")
    fun unlikeFragment(@Path("id") fragmentId: Long): Single<BaseResponse>

    /**
     * Deletion is a PUT to the delete sub-path, and it returns the fragment.
     */
    @PUT("fragment/{id}/delete")
    fun deleteFragment(@Path("id") fragmentId: Int): Single<SynopsisFragment>

    @PUT("fragment/{id}")
    fun updateFragment(
        @Path("id") id: Int,
        @Body request: FragmentInfo
    ): Single<SynopsisFragment>

    @POST("fragment")
    fun createFragment(@Body request: CreateSynopsisRequest): Single<StatusRequest>

    @POST("bm/label")
    fun createLabel(@Body request: LikeRequest): Single<BaseResponse>

    /**
     * POST creates a fire event. The PUT below sends the same model to an existing id, and both
     * return the model.
     */
    @POST("bm/fire-event")
    fun fireEvent(@Body model: FireEventModel): Single<FireEventModel>

    @PUT("bm/fire-event/{id}")
    fun fireEventById(@Path("id") eventId: Int, @Body model: FireEventModel): Single<FireEventModel>
}
