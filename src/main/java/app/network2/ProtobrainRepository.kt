package app.network2

import api.model.Hashtag
import api.model.PrivateStreamInfo
import api.model.ServerDossier
import api.model.TagList
import api.model.UserProfileResponse
import api.response.ListResponse
import api.response.RequestIdInterceptor
import app.api2.FragmentApi as ProtobrainApi
import app.entity4.EntityInfo
import app.events3.FireEventModel
import app.http.CommonHeaderInterceptor
import app.instances.ZalveroInstanceCache
import app.paging.getAppContext
import app.request.LikeRequest
import app.synopsis.CreateSynopsisRequest
import app.synopsis.FragmentInfo as EditSynopsisRequest
import app.synopsis.StatusRequest
import app.synopsis.SynopsisFragment
import app.user2.BaseResponse
import zalvero.instance.ZalveroInstance
import com.readystatesoftware.chuck.ChuckInterceptor
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Every request path is relative to the instance's serverUrl plus "/api/v1".
 */
class ProtobrainRepository(zalveroInstance: ZalveroInstance) : RetrofitClient(
    getAppContext(),
    "${zalveroInstance.instanceSettings.serverUrl}/api/v1"
) {
    private val pbSettingsManager = zalveroInstance.pbSettingsManager
    /**
     * Same object as pbSettingsManager; the header interceptor reads from it.
     */
    private val sessionSettings = zalveroInstance.pbSettingsManager
    // Retrofit service for ProtoBrain API
    private val api: ProtobrainApi


    init {
        // Application interceptors run in the order added, and each sees the request as changed by
        // the ones before it. Logging is added last, so it sees the final request. The inspector
        // runs without showing a notification.
        val okHttpClient = createOkHttpClientBuilder()
            .addInterceptor(CommonHeaderInterceptor(sessionSettings))
            .addInterceptor(ChuckInterceptor(getAppContext()).showNotification(false))
            .addInterceptor(RequestIdInterceptor())
            .addInterceptor(createLoggingInterceptor2())
            .build()
        val retrofit = createRetrofit(okHttpClient)
        // The service is bound to this client, so every call below passes through these
        // interceptors.
        api = retrofit.create(ProtobrainApi::class.java)

    }

    /**
     * Returns my platform client ID from the settings, or fetches it from the server
     * (saving it and the profile ID) if it is not present.
     */
    private fun getAndSaveMyPlatformClientId(): Single<Int> {
        val platformClientId = pbSettingsManager.platformClientId
        // Only a null cached ID triggers a fetch. Concurrent calls made while it is null each
        // fetch on their own. If the response has no platform client, the !! in map throws and the
        // returned Single fails.
        return if (platformClientId == null) {
            getInfoAboutMe()
                .subscribeOn(Schedulers.io())
                .doOnSuccess { response ->
                    response.platformClient?.let { client ->
                        pbSettingsManager.platformClientId = client.id
                    }
                    // The profile ID is saved whenever the response carries one, even when the
                    // platform client is missing.
                    response.profile?.let { profile ->
                        pbSettingsManager.profileId = profile.id
                    }
                }
                .map { pbSettingsManager.platformClientId!! }
        } else {
            // A cached ID is returned without any network call.
            Single.just(platformClientId)
        }
    }

    /**
     * Like every call here, this subscribes on the io scheduler. Callers choose their own
     * observeOn.
     */
    fun getMainScreenEditorialFragments(limit: Int, offset: Int): Single<ListResponse<SynopsisFragment>> {
        return api
            .listMainDossiers(limit, offset)
            .subscribeOn(Schedulers.io())
    }

    /** Fetches the most popular hashtags. */
    fun getMostPopularHashtags(): Single<ListResponse<Hashtag>> {
        return api
            .listTopHashtags()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Loads a page of my own synopses (fragments), resolving my platform client ID first.
     */
    fun getMySynopses(limit: Int, offset: Int): Single<ListResponse<SynopsisFragment>> {
        // subscribeOn covers the whole chain, so both the ID lookup and the list request start on
        // io.
        return getAndSaveMyPlatformClientId().flatMap { myPlatformId ->
            api.listUserVideoFragments(
                limit, offset, myPlatformId
            )
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Retrieves the info of a private stream by its ID and key.
     */
    fun getPrivateStreamInfo(eid: Int, key: String): Single<PrivateStreamInfo> {
        return api
            .getViewerAuth(eid, key)
            .subscribeOn(Schedulers.io())
    }

    fun getStreamDataByDataLayerId(dataLayerId: Int): Single<ListResponse<SynopsisFragment.FragmentLinks>> {
        return api
            .listDataLayerItems(dataLayerId)
            .subscribeOn(Schedulers.io())
    }

    fun getStreamDataLayerById(dataLayerId: Int): Single<ListResponse<EntityInfo>> {
        return api
            .listVideoStreams(dataLayerId)
            .subscribeOn(Schedulers.io())

    }
    /**
     * Fetches the default tags for a given stream.
     */
    fun getStreamDefaultTags(streamId: Long): Single<TagList> {
        return api
            .getStreamTags(streamId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Loads a page of the streams of a dossier.
     *
     * @param dossierId The ID of the dossier.
     */
    fun getStreamsByDossier(
        dossierId: Int,
        limit: Int,
        offset: Int
    ): Single<ListResponse<SynopsisFragment>> {
        return api
            .listFullStream(dossierId, limit, offset)
            .subscribeOn(Schedulers.io())
    }

    /**
     * day is untyped and passed through as given. The result items are Any?.
     */
    fun getThemesByDay(day: Any): Single<ListResponse<Any>> {
        return api
            .listDays(day)
            .subscribeOn(Schedulers.io())

    }

    fun getUserSynopsesByTimeOfEditorialSynopsis(
        editorialSynopsisId: Int,
        position: Long,
        limit: Int
    ): Single<ListResponse<SynopsisFragment>> {
        return api
            .listChildrenByTime(editorialSynopsisId, position, limit, 0)
            .subscribeOn(Schedulers.io())

    }

    /**
     * Likes a stream.
     *
     * @param streamId The ID of the stream to like.
     */
    fun likeStream(streamId: Int): Single<BaseResponse> {
        // Streams are liked with a LikeRequest body. Fragments instead pass their ID widened to
        // Long.
        return api
            .createLabel(LikeRequest(streamId))
            .subscribeOn(Schedulers.io())
    }

    fun likeFragment(fragmentId: Int): Single<BaseResponse> {
        // The Int ID is widened to Long for the API call.
        return api
            .likeFragment(fragmentId.toLong())
            .subscribeOn(Schedulers.io())
    }


    fun updateBmFireEvent(eventId: Int, model: FireEventModel): Single<FireEventModel> {
        return api
            .fireEventById(eventId, model)
            .subscribeOn(Schedulers.io())

    }

    fun createBmFireEvent(model: FireEventModel): Single<FireEventModel> {
        return api
            .fireEvent(model)
            .subscribeOn(Schedulers.io())

    }

    /**
     * Creates a synopsis fragment on the server.
     *
     * @param uuid        The client's UUID for the fragment.
     * @param streamId    The ID of the stream.
     * @param startTime   Start time of the fragment.
     * @param length      Duration of the fragment.
     * @param title       Fragment title.
     * @param description Fragment description.
     */
    fun createSynopsis(
        uuid: String,
        streamId: Int,
        startTime: Long,
        length: Long,
        title: String?,
        description: String
    ): Single<StatusRequest> {
        // Arguments go into the request body in declaration order. title may be null, but
        // description may not.
        return api
            .createFragment(
                CreateSynopsisRequest(
                    uuid, streamId,
                    startTime, length, title, description
                )
            )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Deletes a fragment by its ID.
     *
     * @param fragmentId The ID of the fragment to delete.
     */
    fun deleteFragment(fragmentId: Int): Single<SynopsisFragment> {
        return api
            .deleteFragment(fragmentId)
            .subscribeOn(Schedulers.io())
    }

    fun dislikeFragment(fragmentId: Int): Single<BaseResponse> {
        // Mirrors likeFragment: the Int ID is widened to Long.
        return api
            .unlikeFragment(fragmentId.toLong())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Edits the title and description of a fragment on the server.
     *
     * @param synopsisId The fragment ID.
     * @param title The new title.
     * @param description The new description.
     */
    fun editFragment(synopsisId: Int, title: String?, description: String): Single<SynopsisFragment> {
        // The ID is sent twice, once as the path argument and once inside the body.
        return api
            .updateFragment(synopsisId, EditSynopsisRequest(synopsisId, title, description))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Loads a page of the available dossiers.
     *
     * @param limit  The maximum number of items to fetch per page.
     * @param offset The current pagination offset.
     */
    fun getAvailableDossiers(limit: Int, offset: Int): Single<ListResponse<ServerDossier>> {
        return api
            .listAvailableDossiers(limit, offset)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Loads the children fragments for a parent synopses fragment.
     *
     * @param parentId The ID of the parent fragment.
     * @param limit  The maximum number of items to fetch per response.
     * @param offset The current paging offset.
     * @return Server response with a list of child items.
     */
    fun getChildren(parentId: Int, limit: Int, offset: Int): Single<ListResponse<SynopsisFragment>> {
        return api
            .listChildFragments(parentId, limit, offset)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Retrieves the parts of a dossier from the server.
     *
     * @param dossierId The identifier of the dossier.
     */
    fun getDossierParts(dossierId: Int): Single<ListResponse<Any>> {
        return api
            .getDossierEntries(dossierId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the default tags for a given fragment.
     *
     * @param fragmentId The ID of the fragment for which to fetch tags.
     */
    fun getFragmentDefaultTags(fragmentId: Long): Single<TagList> {
        return api
            .getFragmentTags(fragmentId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Loads a page of fragments of a data layer.
     * @param dataLayerId data layer ID
     * @param limit the number of items to load at once
     * @param offset offset for paging parameter
     */
    fun getFragmentsByDataLayerId(
        dataLayerId: Int,
        limit: Int,
        offset: Int
    ): Single<ListResponse<SynopsisFragment>> {
        return api
            .listEditorFragments(dataLayerId, limit, offset)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the info about the current user.
     */
    fun getInfoAboutMe(): Single<UserProfileResponse> {
        return api
            .getMyInfo()
            .subscribeOn(Schedulers.io())
    }

    /**
     * The companion passes this constructor to ZalveroInstanceCache.
     */
    companion object FACTORY3 : ZalveroInstanceCache<ProtobrainRepository>(::ProtobrainRepository) {

        // The same repository under the other names its callers use.

        fun create(): ProtobrainRepository = getCurrent()

        val FACTORY: FACTORY3 get() = this
    }
}
