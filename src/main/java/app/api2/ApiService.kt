/*
 * Declares the app's main REST API as a Retrofit interface. Each abstract method maps to one HTTP
 * request relative to the base URL of the Retrofit instance that creates it: @Path values are
 * substituted into the URL, @Query values are appended to the query string, and @Body objects are
 * serialized by the configured converter. Calls return RxJava Single or Completable, so nothing is
 * sent until a caller subscribes. The one exception is uploadTransactions, which returns a plain
 * Call. Methods returning Single<Response<T>> expose the HTTP status, while a bare Single<T> or
 * Completable fails with an error on a non-2xx reply. The interface keeps no state, and any
 * ordering between calls is left to callers.
 */
package app.api2

import api.model.DeepLink

import api.response.AgendaResponse
import api.response.UserByQrResponse
import api.response.JsonResponse
import api.response.ListDataResponse
import api.response.ListResponse
import api.response.SendCodeToEmailResponse
import api.response.SubmissionsResponse
import api.response.CountResponse
import api.response.PollsResponse
import api.response.UploadTransactionsResponse
import api.response.UserInfoResponse

import app.access.AccessUser
import app.access.EntityResponse

import app.attach.Attach

import app.channel3.ChannelRequest

import app.config.UserPersonalData

import app.data.ActiveBroadcastsResponse
import app.data.AssetResponse
import app.data.BannerConfig
import app.data.DiscussionResponse
import app.data.EventIdsResponse
import app.data.FileResponse
import app.data.LeaderboardResponse
import app.data.PollInfoResponse
import app.data.PollsAndQuizzesResponse
import app.data.RatingStats
import app.data.RelatedItemsResponse
import app.data.SingleItemResponse
import app.data.StatsResponse
import app.data.StatusResponse
import app.data.ThreadResponse
import app.data.TransactionResponse

import app.data.api.EditScheduleRequest
import app.data.api.EventDraft
import app.data.api.EventPayload
import app.data.api.EventPublication
import app.data.api.GetFeedbackForAskQuestionRequest
import app.data.api.MeetingChangeStatusRequest
import app.data.api.MeetingCreateRequest
import app.data.api.PublicationItem
import app.data.api.UploadTransactionsRequest
import app.data.api.UserAvatarRequest
import app.data.api.UserInfoRequest
import app.data.api.UserPointAddRequest

import app.events3.BannerClickRequest

import app.favorite.FavoriteInfo

import app.request.AssetCreateRequest
import app.request.ContentReference
import app.request.CreateDiscussionChannelRequest
import app.request.CreateDiscussionRequest
import app.request.CreateQuestionRequest
import app.request.DeleteAssetsRequestBody
import app.request.MultiplePollVoteRequest
import app.request.RatingRequest

import app.user2.BaseResponse
import app.model3.UserInfo

import poll.StreamList

import comment.CommentBody
import comment.CommentHolder

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Many endpoints return Gson JsonObject wrapped in EntityResponse, ListResponse or
 * ListDataResponse, so the payload arrives unparsed and callers read fields by name. The rest
 * deserialize straight into dedicated response classes.
 */
interface ApiService {

    /**
     * The type segment picks the collection, and the JsonObject body is serialized as given, so
     * its fields must already be in the shape the server accepts for that type.
     */
    @POST("entities/{type}")
    fun createEntity(@Path("type") type: String,
                     @Body json: com.google.gson.JsonObject): Single<EntityResponse<com.google.gson.JsonObject>>

    /**
     * This path has no entities/ prefix, so type becomes the first segment. For example,
     * getEntity("events", 5) requests events/5 relative to the base URL.
     */
    @GET("{type}/{id}")
    fun getEntity(@Path("type") type: String,
                  @Path("id") id: Long): Single<EntityResponse<com.google.gson.JsonObject>>

    @PUT("entities/{type}/{id}")
    fun updateEntity(@Path("type") type: String,
                     @Path("id") id: Int,
                     @Body json: com.google.gson.JsonObject): Single<EntityResponse<com.google.gson.JsonObject>>

    @DELETE("entities/{type}/{id}")
    fun deleteEntity(@Path("type") type: String,
                     @Path("id") id: Int): Single<BaseResponse>

    @GET("entities/{entityType}/list")
    fun getEntityList(@Path("entityType") type: String,
                      @Query("limit") limit: Int?,
                      @Query("offset") offset: Int?): Single<ListDataResponse<com.google.gson.JsonObject>>

    /**
     * The result type is written out in full because it is the StatusResponse from app.favorites,
     * not the app.data.StatusResponse imported above.
     */
    @GET("entities/{entityType}/{id}/favorite")
    fun getEntityFavorites(@Path("entityType") entityType: String,
                           @Path("id") id: Int): Single<EntityResponse<app.favorites.StatusResponse>>

    /**
     * Each reaction uses one path, with POST to set it and DELETE to clear it. Dislike and
     * favorite below follow the same pairing, and every one of these returns an EntityResponse of
     * raw JSON.
     */
    @POST("entities/{entityType}/{id}/like")
    fun likeEntity(@Path("entityType") entityType: String,
                   @Path("id") id: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    @DELETE("entities/{entityType}/{id}/like")
    fun unlikeEntity(@Path("entityType") entityType: String,
                     @Path("id") id: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    @POST("entities/{entityType}/{id}/dislike")
    fun dislikeEntity(@Path("entityType") entityType: String,
                      @Path("id") id: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    @DELETE("entities/{entityType}/{id}/dislike")
    fun undislikeEntity(@Path("entityType") entityType: String,
                        @Path("id") id: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    @POST("entities/{entityType}/{id}/favorite")
    fun favoriteEntity(@Path("entityType") entityType: String,
                       @Path("id") id: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    @DELETE("entities/{entityType}/{id}/favorite")
    fun unfavoriteEntity(@Path("entityType") entityType: String,
                         @Path("id") id: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    @GET("assets/{asset_id}")
    fun getAsset(@Path("asset_id") assetId: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    /**
     * Sends a multipart/form-data request whose parts are built entirely by the caller. Each
     * MultipartBody.Part carries its own name, headers and content, and parts appear in the body
     * in list order.
     */
    @Multipart
    @POST("asset")
    fun uploadAssetParts(@Part parts: List<MultipartBody.Part>): Single<AssetResponse>

    /**
     * Unlike uploadAssetParts, this sends the Attach object through the converter as an ordinary
     * request body, not as multipart parts.
     */
    @POST("file")
    fun uploadFile(@Body request: Attach): Single<FileResponse>

    @POST("assets")
    fun createAsset(@Body request: AssetCreateRequest): Single<SingleItemResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "assets")
    fun deleteAssets(@Body body: DeleteAssetsRequestBody): Completable

    /**
     * Reuses the creation request type for the update. The asset id travels only in the path.
     */
    @PUT("assets/{asset_id}")
    fun updateAsset(@Path("asset_id") assetId: Int,
                    @Body request: AssetCreateRequest): Completable

    /**
     * Returns the whole reply as an unwrapped JsonObject rather than an EntityResponse, so any
     * envelope fields must be read by the caller.
     */
    @GET("content/{type}/{id}/comments")
    fun getComments(@Path("type") type: String, @Path("id") id: Int): Single<com.google.gson.JsonObject>

    @POST("content/{type}/{id}/comments")
    fun addComment(@Path("type") type: String,
                   @Path("id") id: Int,
                   @Body commentAdd: CommentBody): Single<CommentHolder>

    @GET
    fun getByPath(@Url path: String): Single<com.google.gson.JsonObject>

    /**
     * Paging works as in getEntityList: a null limit or offset is simply omitted from the query
     * string.
     */
    @GET("form/{formId}/submissions")
    fun getFormSubmissions(@Path("formId") formId: Int,
                           @Query("limit") limit: Int?,
                           @Query("offset") offset: Int?): Single<SubmissionsResponse>

    /**
     * The form answers are sent as a raw JsonObject, so their keys must be built by the caller.
     */
    @POST("form/{formId}")
    fun submitForm(@Path("formId") formId: Int,
                   @Body request: com.google.gson.JsonObject): Single<BaseResponse>

    /**
     * Wrapped in Response so the caller can check the status code. A non-2xx reply arrives as a
     * successful emission with isSuccessful false, not as an error.
     */
    @GET("broadcast/list")
    fun getBroadcastList(): Single<Response<ActiveBroadcastsResponse>>

    @GET("broadcasts/{id}")
    fun getBroadcast(@Path("id") id: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    @GET("content/streams/info")
    fun getStreamsInfo(): Single<Response<StreamList>>

    @GET("contest/list")
    fun getContestList(): Single<ListResponse<com.google.gson.JsonObject>>

    @POST("contest/{id}/register")
    fun registerContest(@Path("id") contestId: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    @DELETE("contest/{id}/register")
    fun unregisterContest(@Path("id") contestId: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    /**
     * Wrapped in Response, so a rejected event shows up as a non-2xx status the caller must check
     * rather than as a stream error.
     */
    @POST("events")
    fun createEvent(@Body request: EventPayload): Single<Response<EntityResponse<com.google.gson.JsonObject>>>

    @GET("events/{id}")
    fun getEvent(@Path("id") id: Long): Single<EntityResponse<com.google.gson.JsonObject>>

    @POST("schedule/event/{eventId}")
    fun editScheduleEvent(@Path("eventId") eventId: Int, @Body request: EditScheduleRequest): Single<BaseResponse>

    /**
     * Adding and removing a schedule item share one path, with POST to add and DELETE to remove.
     */
    @POST("my-schedule/{type}/{id}")
    fun addToSchedule(@Path("type") type: String, @Path("id") id: Int): Single<BaseResponse>

    @DELETE("my-schedule/{type}/{id}")
    fun deleteScheduleItem(@Path("type") type: String, @Path("id") id: Int): Single<BaseResponse>

    @GET("my-schedule/list")
    fun getMyScheduleList(): Single<ListResponse<com.google.gson.JsonObject>>

    @GET("my-tickets")
    fun getMyTickets(): Single<ListResponse<com.google.gson.JsonObject>>

    @POST("polls/votes")
    fun submitPollVotes(@Body choices: MultiplePollVoteRequest): Single<PollsResponse>

    @GET("polls/{id}")
    fun getPoll(@Path("id") id: Int): Single<app.data.PollInfoResponse>

    /**
     * Written out in full to pick app.user2.UserInfoResponse, which is distinct from the
     * api.response.UserInfoResponse that getUserByNumber returns.
     */
    @GET("user/info")
    fun getUserInfo(): Single<Response<app.user2.UserInfoResponse>>

    /**
     * getUsers, getAccessUsers and getUserList all call user/list. They differ only in how the
     * reply is deserialized (raw JSON or AccessUser) and, for getUserList, in the authorized flag.
     */
    @GET("user/list")
    fun getUsers(): Single<Response<ListResponse<com.google.gson.JsonObject>>>

    @GET("user/list")
    fun getAccessUsers(): Single<Response<ListResponse<AccessUser>>>

    @GET("user/{userId}")
    fun getUser(@Path("userId") userId: Int): Single<Response<EntityResponse<AccessUser>>>

    @GET("user/by-number")
    fun getUserByNumber(@Query("number") number: Int): Single<Response<UserInfoResponse>>

    @POST("user/{userId}/verify")
    fun verifyUser(@Path("userId") userId: Int): Single<BaseResponse>

    /**
     * This is the only method here that returns a plain Retrofit Call. Nothing is sent until the
     * caller runs execute() synchronously or enqueue() asynchronously, and a Call runs only once,
     * so a retry needs clone().
     */
    @PUT("user/checkin")
    fun uploadTransactions(@Body uploadTransactionsRequest: UploadTransactionsRequest): Call<UploadTransactionsResponse>


    /**
     * The address is sent as a query parameter, URL-encoded by Retrofit, rather than in a body.
     */
    @GET("user/mail_code")
    fun requestMailCode(@Query("email") email: String): Single<SendCodeToEmailResponse>

    @GET("user/qr")
    fun getUserByQr(@Query("qr") qr: String): Single<Response<UserByQrResponse>>

    /**
     * Wrapped in Response, so a refused assessment appears as a status code to check, not as an
     * error.
     */
    @POST("user/assessment")
    fun submitAssessment(@Body request: UserPointAddRequest): Single<Response<BaseResponse>>

    @GET("user/assessment/mutual")
    fun getMutualAssessments(): Single<ListResponse<com.google.gson.JsonObject>>

    @GET("user/points")
    fun getUserPoints(): Single<Response<CountResponse>>

    @GET("userpoints/total")
    fun getTotalUserPoints(): Single<Response<LeaderboardResponse>>

    @GET("userpoints/transactions/{userId}")
    fun getUserTransactions(@Path("userId") userId: Int): Single<Response<ListResponse<com.google.gson.JsonObject>>>

    /**
     * The ContentReference body names what is being bought. The reply is wrapped in Response, so a
     * failed purchase must be detected from the status.
     */
    @POST("userpoints")
    fun buyUserPoints(@Body buyEntityRequest: ContentReference): Single<Response<TransactionResponse>>

    @PUT("user/avatar")
    fun updateAvatar(@Body body: UserAvatarRequest): Single<BaseResponse>

    @PUT("user/info")
    fun updateUserInfo(@Body request: UserInfoRequest): Single<BaseResponse>

    @GET("user/agreement")
    fun getAgreement(): Single<Response<UserPersonalData>>

    /**
     * No request body is declared, so the POST is sent empty. The Completable reports only success
     * or failure.
     */
    @POST("user/agreement")
    fun acceptAgreement(): Completable

    /**
     * Like requestMailCode, the address travels in the query string. The reply is wrapped in
     * Response so the caller can check the status.
     */
    @GET("magic-link")
    fun requestMagicLink(@Query("email") email: String): Single<Response<BaseResponse>>


    @GET("groups/{id}")
    fun getGroup(@Path("id") id: Long): Single<EntityResponse<com.google.gson.JsonObject>>

    @GET
    @Streaming
    fun downloadUrl(@Url url: String): Single<ResponseBody>

    // Polls and Quizzes
    @GET("polls")
    fun getPolls(@Query("relationship[type]") relationshipType: String,
                 @Query("relationship[identifiers][]") relationId: List<Int>): Single<PollInfoResponse>

    /**
     * Same endpoint as getPolls, read as plain JSON polls for the results slider.
     */
    @GET("polls")
    fun getPollList(@Query("relationship[type]") relationshipType: String,
                    @Query("relationship[identifiers][]") relationId: List<Int>): Single<Response<app.data.PollsResponse>>

    /**
     * Returns the quiz as raw JSON inside EntityResponse, unlike the typed poll results above.
     */
    @GET("quizzes/{id}")
    fun getQuiz(@Path("id") id: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    @GET("quizzes-and-polls")
    fun getQuizzesAndPolls(@Query("relationship[type]") relationshipType: String,
                           @Query("relationship[identifiers][]") relationId: List<Int>): Single<PollsAndQuizzesResponse>

    /**
     * Calls the same endpoint as getQuizzesAndPolls but sends no relationship filter.
     */
    @GET("quizzes-and-polls")
    fun getAllQuizzesAndPolls(): Single<PollsAndQuizzesResponse>

    // Declared without an HTTP method annotation, so Retrofit rejects calls to it
    fun getRelatedItems(@Query("relationship[type]") relationshipType: String,
                        @Query("relationship[identifiers][]") relationId: List<Int>): Single<Response<RelatedItemsResponse>>

    // Channels
    @GET("channel/list?limit=1000&offset=0")
    fun getChannelList(): Single<ListResponse<com.google.gson.JsonObject>>

    /**
     * Creation and update both take a full ChannelRequest. The update selects the channel only
     * through its id in the path.
     */
    @POST("channel")
    fun createChannel(@Body request: ChannelRequest): Single<EntityResponse<com.google.gson.JsonObject>>

    @PUT("channel/{id}")
    fun updateChannel(@Path("id") id: Int, @Body request: ChannelRequest): Single<EntityResponse<com.google.gson.JsonObject>>

    @GET("channel/{id}")
    fun getChannel(@Path("id") channelId: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    /**
     * The representatives path takes the channel id directly after representatives/, not under
     * channel/{id}.
     */
    @GET("channel/representatives/{id}")
    fun getChannelRepresentatives(@Path("id") id: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    /**
     * The post body is a CreateQuestionRequest. The target channel comes only from the path.
     */
    @POST("channel/{channelId}/post")
    fun postToChannel(@Path("channelId") channelId: Int,
                      @Body questionBody: CreateQuestionRequest): Single<EntityResponse<com.google.gson.JsonObject>>

    /**
     * The entity is identified by the type and identifier query pair. Reading and submitting
     * feedback share the channel/feedback path, with GET to read and POST to submit.
     */
    @GET("channel/feedback")
    fun getChannelFeedback(@Query("type") entityType: String,
                           @Query("identifier") entityId: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    @POST("channel/feedback")
    fun submitChannelFeedback(@Body request: GetFeedbackForAskQuestionRequest): Single<EntityResponse<com.google.gson.JsonObject>>

    /**
     * Creates a discussion through the channel API. createDiscussion below does the same through
     * discussion, with a different request type.
     */
    @POST("channel/discussion")
    fun createChannelDiscussion(@Body request: CreateDiscussionChannelRequest): Single<EntityResponse<com.google.gson.JsonObject>>

    /**
     * The other participant is passed as the companion query value, and the server resolves the
     * shared personal channel from it.
     */
    @GET("channel/personal")
    fun getPersonalChannel(@Query("companion") companionId: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    /**
     * Uses the same type and identifier query pair as getChannelFeedback to name the entity whose
     * broadcasts are wanted.
     */
    @GET("channel/broadcasts")
    fun getChannelBroadcasts(@Query("type") type: String, @Query("identifier") id: Int): Single<EntityResponse<com.google.gson.JsonObject>>

    // Discussion methods
    @GET("discussion/companion")
    fun getDiscussionCompanion(@Query("companion[type]") companionType: String, @Query("companion[id]") relationId: Int): Single<Response<app.data.ThreadResponse>>

    /**
     * Wrapped in Response, so the caller must check isSuccessful before reading the
     * DiscussionResponse.
     */
    @POST("discussion")
    fun createDiscussion(@Body requestBody: CreateDiscussionRequest): Single<Response<app.data.DiscussionResponse>>

    /**
     * previousEventId is always sent because the parameter is a non-null Int.
     */
    @GET("content/events/active")
    fun getActiveEvents(@Query("previousEventId") previousEventId: Int): Single<Response<EventIdsResponse>>

    // Rating methods
    @GET("rating/{type}/{id}")
    fun getRating(@Path("type") type: String, @Path("id") id: Long): Single<Response<RatingStats>>

    /**
     * Uses the same path as getRating, with POST instead of GET. It returns the same RatingStats,
     * so a caller can refresh its display from the reply.
     */
    @POST("rating/{type}/{id}")
    fun submitRating(@Path("type") type: String, @Path("id") id: Long, @Body ratingBody: RatingRequest): Single<Response<RatingStats>>

    // Meeting methods
    @POST("meeting")
    fun createMeeting(@Body request: app.data.api.MeetingCreateRequest): Single<Response<JsonResponse>>

    /**
     * Reuses MeetingCreateRequest for updates. The meeting being changed is selected only by the
     * id in the path.
     */
    @PUT("meeting/{meetingId}")
    fun updateMeeting(@Path("meetingId") meetingId: Int, @Body request: app.data.api.MeetingCreateRequest): Single<Response<JsonResponse>>

    @DELETE("meeting/{meetingId}")
    fun deleteMeeting(@Path("meetingId") meetingId: Int): Single<Response<BaseResponse>>

    @GET("meeting/list")
    fun getMeetingList(): Single<Response<ListResponse<com.google.gson.JsonObject>>>

    /**
     * Changes only the meeting's status, through its own sub-path, instead of resending the whole
     * meeting.
     */
    @PUT("meeting/{meetingId}/status")
    fun updateMeetingStatus(@Path("meetingId") meetingId: Int, @Body request: app.data.api.MeetingChangeStatusRequest): Single<Response<BaseResponse>>

    /**
     * Both lists are expanded into repeated keys, for example types[]=a&types[]=b&envIds[]=1. An
     * empty list contributes nothing to the query.
     */
    @GET("general/my-schedule/list")
    fun getGeneralSchedule(@Query("types[]") types: List<String>, @Query("envIds[]") envIds: List<Int>): Single<ListResponse<com.google.gson.JsonObject>>

    @GET("labels/info/{eventId}/fire")
    fun getFireLabelInfo(@Path("eventId") id: Int): Single<Response<StatsResponse>>

    /**
     * The body type is the nested SessionEvent class of app.session.FireAchievements, written out
     * in full, and the label kind comes from the type path segment.
     */
    @POST("labels/{type}")
    fun postLabel(@Path("type") type: String, @Body fireTagTappedRequest: app.session.FireAchievements.SessionEvent): Single<Response<BaseResponse>>

    @GET("schedule/{userId}/list")
    fun getUserScheduleList(@Path("userId") userId: Int): Single<ListResponse<com.google.gson.JsonObject>>

    @GET("banners")
    fun getBanners(): Single<Response<BannerConfig>>

    /**
     * Wrapped in Response, so the caller must check the status before reading the returned
     * DeepLink.
     */
    @POST("banners/click")
    fun reportBannerClick(@Body request: BannerClickRequest): Single<Response<DeepLink>>

    /**
     * Creating and updating news take different body types, EventPublication and PublicationItem,
     * although both return the entity as raw JSON.
     */
    @POST("entities/news")
    fun createNewsEntity(@Body request: EventPublication): Single<Response<EntityResponse<com.google.gson.JsonObject>>>

    @PUT("entities/news/{newsId}")
    fun updateNews(@Path("newsId") newsId: Int, @Body request: PublicationItem): Single<Response<EntityResponse<com.google.gson.JsonObject>>>

    @DELETE("entities/news/{newsId}")
    fun deleteNews(@Path("newsId") newsId: Int): Single<BaseResponse>

    @GET("user/list")
    fun getUserList(@Query("authorized") authorizedOnly: Boolean): Single<Response<ListResponse<com.google.gson.JsonObject>>>

    /**
     * Updates take an EventDraft, while createEvent takes an EventPayload. Both replies are
     * wrapped in Response.
     */
    @PUT("events/{id}")
    fun updateEvent(@Path("id") id: Int, @Body request: EventDraft): Single<Response<EntityResponse<com.google.gson.JsonObject>>>

    /**
     * Both bounds are non-null Long values and are always sent as query parameters.
     */
    @GET("event-lists")
    fun getEventLists(@Query("dateStart") dateStart: Long, @Query("dateEnd") dateEnd: Long): Single<AgendaResponse>

    @DELETE("events/{id}")
    fun deleteEvent(@Path("id") id: Int): Single<BaseResponse>

    /**
     * Wrapped in Response, so a missing or failed status arrives as a non-2xx code rather than an
     * error.
     */
    @GET("content/events/{eventId}/status")
    fun getEventStatus(@Path("eventId") eventId: Int): Single<Response<StatusResponse>>
}
