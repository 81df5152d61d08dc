/*
 * Declares Retrofit endpoints for acts, labels, emoji, people, bar charts, playlists, broadcasts
 * and stream files, plus two Vimeo lookups, each returning an RxJava Single. Relative paths
 * resolve against the client's baseUrl. FireApiService implements this interface by routing every
 * call through BaseApiClient.request.
 */
package api.fire

import activity.log.ActivityEntry
import activity.log.ImportActRequest
import app.api.RedirectResponse
import app.feed.FeedResponse
import app.model3.Act
import app.model3.ActPayload
import app.model3.CommentReaction
import app.model3.Content
import app.model3.EmojiItem
import app.model3.FileInfo
import app.model3.Payload
import app.model3.StatusResponse
import app.model3.Timeline
import app.model3.VideoIdResponse
import app.model3.VimeoResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface FireApi {

    @GET("hash/act/{alias}/{base_personal_hash}")
    fun getActHash(
        @Path("alias") alias: String?,
        @Path("base_personal_hash") basePersonalHash: String?
    ): Single<RedirectResponse>

    /**
     * An absolute URL in the annotation replaces baseUrl, so this call goes directly to the Vimeo
     * player address.
     */
    @GET("https://player.vimeo.com/video/{video_id}/config")
    fun getVimeoConfig(@Path("video_id") videoId: String?): Single<VimeoResponse>

    @GET("act/{id}/expanded")
    fun getExpandedAct(@Path("id") actId: Int): Single<ActPayload>

    @POST("fire/act/{id}/view")
    fun getActView(@Path("id") actId: Int): Single<StatusResponse>

    @PUT("fire/label/{id}")
    fun updateLabel(@Path("id") id: Int, @Body request: ActivityEntry): Single<CommentReaction>

    @GET("fire/emoji/list")
    fun getEmojiList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<PageResponse<EmojiItem>>

    @GET("https://vimeo.com/api/oembed.json")
    fun getOembed(@Query("url") url: String?): Single<VideoIdResponse>

    @PUT("act/import")
    fun importAct(@Body request: ImportActRequest): Single<Content>

    @GET("person/{id}")
    fun getPerson(@Path("id") userId: Int): Single<Payload>

    @GET("act/{id}")
    fun getAct(@Path("id") actId: Int): Single<Act>

    /**
     * Uses the same path as getBarChartRange but sends no started or finished bounds.
     */
    @GET("digest/dynamic/fire-bar-chart/act/{act_id}")
    fun getBarChart(
        @Path("act_id") actId: Int,
        @Query("count_of_pieces") countOfPieces: Int
    ): Single<Timeline>

    /**
     * startSeconds and endSeconds are sent as the started and finished query values.
     */
    @GET("digest/dynamic/fire-bar-chart/act/{act_id}")
    fun getBarChartRange(
        @Path("act_id") actId: Int,
        @Query("count_of_pieces") countOfPieces: Int,
        @Query("started") startSeconds: Int,
        @Query("finished") endSeconds: Int
    ): Single<Timeline>

    /**
     * The three lists share the name dynamic_properties[], so each element becomes its own
     * repeated parameter, with props first. For ["a"], ["b"] and ["c"], the query carries three
     * dynamic_properties[] entries in the order a, b, c.
     */
    @GET("fire/playlist/{playlist_id}/item/list")
    fun getPlaylistItems(
        @Path("playlist_id") playlistId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("dynamic_properties[]") props: List<String>,
        @Query("dynamic_properties[]") sceneFiresCount: List<String>,
        @Query("dynamic_properties[]") sceneFireAuthorsCount: List<String>
    ): Single<FeedResponse>

    @GET
    fun getPlaylistItemsByUrl(
        @Url playlistUrl: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("dynamic_properties[]") props: List<String>,
        @Query("dynamic_properties[]") sceneFiresCount: List<String>,
        @Query("dynamic_properties[]") sceneFireAuthorsCount: List<String>
    ): Single<FeedResponse>

    @GET("fire/broadcast/active")
    fun getActiveBroadcast(): Single<Act>

    @GET("fire/stream_file/{stream_id}")
    fun getStreamFile(@Path("stream_id") streamId: Int): Single<FileInfo>

}
