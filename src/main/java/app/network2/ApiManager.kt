/*
 * Wraps the backend REST endpoints behind one shared manager. Each public method builds a request
 * and calls a Retrofit interface, and most return an RxJava Single or Completable subscribed on
 * the io scheduler. Several OkHttp clients are built once at construction, each with its own
 * interceptor chain, so the choice of field decides which registration, language, token, ETag and
 * logging handling a call gets. Login and refresh results flow through handleAuthResult, which
 * stores tokens, the user and the JWT, and tells SessionManager when the user id changes. ETags
 * live in a shared store written by saveEtag and cleared by the clear methods, and response bodies
 * logged by the default client are scanned for a logout command that opens a dialog on the main
 * thread.
 */
package app.network2

import api.model.DeepLink as BannerClickResponse
import android.app.Dialog
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.api2.ApiService as CampuzApi
import app.api2.AuthService as CampuzAuthApi
import app.api2.DeviceApi as CampuzDeviceApi
import app.api2.ImageApi as ImagesApi
import app.api2.ProjectApi
import zalvero.instance.ZalveroInstance as ZalveroApp
import app.request2.AuthRequest
import app.request2.SessionData as AuthResponse
import app.request2.DeviceInfo
import app.request2.DeviceStatus
import app.request2.RefreshRequest as RefreshToken
import io.reactivex.Single
import app.events3.BannerClickRequest
import app.request.AssetCreateRequest as AssetRequest
import app.request.AssetUpload as AssetUploadRequest
import app.request.ContentReference as BuyEntityRequest
import app.request.CreateDiscussionRequest
import app.request.DeleteAssetsRequestBody as DeleteAssetsRequest
import app.request.MultiplePollVoteRequest
import app.request.CreateQuestionRequest as QuestionRequest
import app.request.RatingRequest as SetRatingBody
import app.favorites.StatusResponse as BookmarkStatus
import app.channel3.ChannelRequest
import chat.CampuzChatApi
import chat.CampuzChatApiImpl
import com.google.gson.JsonObject
import comment.CommentBody as CommentAddRequest
import comment.CommentHolder as CommentResponse
import app.user2.BaseResponse
import app.model3.UserInfo
import app.paging.appContext
import core.currentActivity
import app.paging.mapErrorsToNetworkException
import dialog.DialogUtil
import app.channel4.PendingChannel as DiscussionChannel
import app.access.EntityResponse
import app.access.AccessTransaction as Transaction
import app.access.AccessUser as User
import app.util2.throwErrorsIfExists
import workshop.EventWorkshopVm as EventFormViewModel
import app.attach.Attach as CreateFileRequest
import holder.SingletonHolder
import app.http.AccessTokenInterceptor
import interceptor.CampuzInterceptor
import app.http.EtagInterceptor
import app.http.LanguageInterceptor
import interceptor.LogoutInterceptor
import interceptor.RegistrationInterceptor
import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import locale.LocaleManager
import app.session.FireAchievements
import manager.JwtManager
import app.session.UserManager
import media.FileUtil
import app.profile3.RelationshipInvitation
import model.ActiveBroadcasts
import model.ActiveEvents
import app.data.AssetResponse
import model.AssetUploadResponse
import model.Banners
import model.Discussion
import model.DiscussionCreateResponse
import model.EventStatistics
import model.EventStatus
import app.data.FileResponse
import model.PointsUpdateResponse
import model.PollInfo
import model.Polls
import model.PollsAndQuizzes
import model.Rating
import model.TotalPoints
import newseditor.NewsFormViewModel
import oauth.OAuthTokenResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import poster.CampuzPosterApi
import poster.CampuzPosterApiImpl
import project.ProjectInfo
import project.ProjectStatus
import project.UserAgreement
import push.ZalveroPushApi
import push.ZalveroPushApiImpl
import app.data.api.UserPointAddRequest as AddUserPointsRequest
import app.data.api.GetFeedbackForAskQuestionRequest as AskQuestionChannelRequest
import app.data.api.EventPayload as CreateEventRequest
import app.data.api.EventPublication as CreateNewsRequest
import app.data.api.EventDraft as EditEventRequest
import app.data.api.PublicationItem as EditNewsRequest
import app.data.api.EditScheduleRequest
import app.data.api.MeetingChangeStatusRequest
import app.data.api.MeetingCreateRequest as MeetingRequest
import app.data.api.UploadTransactionsRequest as TransactionsRequest
import app.data.api.UserInfoRequest as UpdateUserInfoRequest
import app.data.api.UserAvatarRequest
import api.response.ListDataResponse as EntitiesResponse
import api.response.AgendaResponse as EventsResponse
import api.response.SubmissionsResponse as FormSubmissionsResponse
import api.response.ListResponse
import api.response.JsonResponse as MeetingResponse
import api.response.PollsResponse as PollVotesResponse
import api.response.RequestCodeAnswer as RequestCodeResponse
import api.response.SendCodeToEmailResponse as SendCodeResponse
import api.response.UploadTransactionsResponse as TransactionsResponse
import api.response.UserInfoResponse as UserByNumberResponse
import api.response.UserByQrResponse
import api.response.CountResponse as UserPointsResponse
import app.session.SessionManager
import app.settings.SettingsManager
import poll.StreamList as EventsInfo
import poll.PollVoteBody as PollVote
import storage.PrefsStorage
import storage.SharedPrefsStorage
import util.CampuzViewUtil
import util.PreferencesUtil
import retrofit2.Response as RetrofitResponse

/**
 * One shared instance through the companion SingletonHolder. It also serves as PrefsStorage backed
 * by the "ZalveroApiManagerPrefs" preferences, where push and device registration flags live.
 */
class ApiManager(
    appInstance: ZalveroApp
) : RetrofitClient(appContext(), appInstance.info.serverUrl), PrefsStorage {

    /**
     * Kept as a field so the client builders and handleAuthResult can reach the app instance after
     * construction.
     */
    private val appInstance = appInstance
    /**
     * Backs the PrefsStorage overrides at the bottom of the class; in this class the push-token
     * and device-registered keys are read and written only through it.
     */
    private val storage = SharedPrefsStorage(
        PreferencesUtil.getPreferences("ZalveroApiManagerPrefs", appInstance)
    )
    /**
     * Property initialisers run in declaration order, and the client builders below read this
     * field, so it must stay above the Retrofit service fields.
     */
    private val userManager = UserManager.getInstance(appInstance)
    /**
     * One store is handed to every EtagInterceptor and LanguageInterceptor built here and to the
     * public ETag methods, so clearing it affects all of those clients at once.
     */
    private val etagStorage: EtagStore = EtagCache(appInstance)

    /**
     * Declared before restService and the other token-aware services because createDefaultClient
     * and createClientWithoutBodyLogging pass it to AccessTokenInterceptor; moved below them, it
     * would still be null when their initialisers run. Its own client has no
     * AccessTokenInterceptor, so calls such as refreshAuth made through it do not pass through
     * that interceptor.
     */
    private val authService: CampuzAuthApi =
        createRetrofit(createAuthClient()).create(CampuzAuthApi::class.java)
    /**
     * Separate client for logout: it has LogoutInterceptor but none of RegistrationInterceptor,
     * CampuzInterceptor or AccessTokenInterceptor.
     */
    private val logoutService: CampuzAuthApi =
        createRetrofit(createAuthLogoutClient()).create(CampuzAuthApi::class.java)
    /**
     * Main service for most calls. Its client, like the chat, push and poster clients, ends with
     * statusSaasInterceptor, so its logged bodies can open the logout dialog.
     */
    private val restService: CampuzApi =
        createRetrofit(createDefaultClient()).create(CampuzApi::class.java)
    /**
     * Client with only CampuzInterceptor and the logging interceptor: no registration, language or
     * access-token handling. createAnonymousQuestion is the only caller in this class.
     */
    private val anonymousRestService: CampuzApi =
        createRetrofit(createAnonymousClient()).create(CampuzApi::class.java)
    /**
     * Uses createProjectApiClient, which puts EtagInterceptor ahead of every other interceptor and
     * logs headers only.
     */
    private val projectApi: ProjectApi =
        createRetrofit(createProjectApiClient().build()).create(ProjectApi::class.java)
    /**
     * ETag-aware client without access-token or registration interceptors and without
     * statusSaasInterceptor.
     */
    private val imagesApi: ImagesApi =
        createRetrofit(createImagesApiClient().build()).create(ImagesApi::class.java)
    /**
     * This client is built without applySocketFactory, so it keeps whatever TLS setup
     * createOkHttpClient provides, and it has no RegistrationInterceptor or access-token handling.
     */
    private val deviceService: CampuzDeviceApi =
        createRetrofit(createRegistrationClient()).create(CampuzDeviceApi::class.java)

    /**
     * Each of these three properties builds its own default client, so none of them shares an
     * OkHttpClient or connection pool with restService. JvmName renames the generated getter so it
     * does not clash on the JVM with the explicit getChatApi function further down.
     */
    @get:JvmName("chatApiValue") val chatApi: CampuzChatApi = CampuzChatApiImpl(
        createRetrofit(createDefaultClient()).create(CampuzChatApi::class.java)
    )
    /**
     * Getter renamed for the same clash with getPushApi.
     */
    @get:JvmName("pushApiValue") val pushApi: ZalveroPushApi = ZalveroPushApiImpl(
        createRetrofit(createDefaultClient()).create(ZalveroPushApi::class.java)
    )
    /**
     * Getter renamed for the same clash with getPosterApi.
     */
    @get:JvmName("posterApiValue") val posterApi: CampuzPosterApi = CampuzPosterApiImpl(
        createRetrofit(createDefaultClient()).create(CampuzPosterApi::class.java)
    )

    /**
     * The caller supplies the type string, for example "event" from addEventToMySchedule, and it
     * is passed to addToSchedule unchanged.
     */
    private fun addToMySchedule(type: String, id: Int): Single<BaseResponse> =
        restService
            .addToSchedule(type, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Counterpart of addToMySchedule; removeEventFromMySchedule calls it with the type "event".
     */
    private fun removeFromMySchedule(type: String, id: Int): Single<BaseResponse> =
        restService
            .deleteScheduleItem(type, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Only CampuzInterceptor is added before the socket setup. The logging interceptor is added
     * last, so it sees the request after CampuzInterceptor has handled it.
     */
    private fun createAnonymousClient(): OkHttpClient =
        applySocketFactory(
            createOkHttpClient()
                .addInterceptor(CampuzInterceptor(appInstance))
        ).addInterceptor(createLoggingInterceptor())
            .build()

    /**
     * The request passes RegistrationInterceptor, language, CampuzInterceptor, Chuck and logging
     * in that order. There is no AccessTokenInterceptor or statusSaasInterceptor, so login and
     * refresh responses never trigger the logout dialog.
     */
    private fun createAuthClient(): OkHttpClient =
        applySocketFactory(
            createOkHttpClient()
                .addInterceptor(RegistrationInterceptor(this))
        ).addInterceptor(createLanguageInterceptor())
            .addInterceptor(CampuzInterceptor(appInstance))
            .addInterceptor(createChuckInterceptor())
            .addInterceptor(createLoggingInterceptor())
            .build()

    /**
     * Unlike the auth client, LogoutInterceptor comes after the language interceptor and before
     * Chuck, and there is no RegistrationInterceptor or CampuzInterceptor.
     */
    private fun createAuthLogoutClient(): OkHttpClient =
        applySocketFactory(
            createOkHttpClient()
        ).addInterceptor(createLanguageInterceptor())
            .addInterceptor(LogoutInterceptor(appInstance))
            .addInterceptor(createChuckInterceptor())
            .addInterceptor(createLoggingInterceptor())
            .build()

    /**
     * Chuck records traffic for in-app inspection; showNotification(false) stops it from posting a
     * notification for each request.
     */
    private fun createChuckInterceptor(): com.readystatesoftware.chuck.ChuckInterceptor =
        com.readystatesoftware.chuck.ChuckInterceptor(appContext())
            .showNotification(false)

    /**
     * Same chain as createDefaultClient, except that okhttp3.logging.HttpLoggingInterceptor is set to HEADERS and there is no
     * statusSaasInterceptor, so these responses never trigger the logout dialog. It returns the
     * builder so callers can add interceptors before build.
     */
    private fun createClientWithoutBodyLogging(): OkHttpClient.Builder =
        applySocketFactory(
            createOkHttpClient()
                .addInterceptor(RegistrationInterceptor(this))
        ).addInterceptor(createLanguageInterceptor())
            .addInterceptor(CampuzInterceptor(appInstance))
            .addInterceptor(
                AccessTokenInterceptor(userManager, this, authService)
            )
            .addInterceptor(createChuckInterceptor())
            .addInterceptor(
                okhttp3.logging.HttpLoggingInterceptor().apply {
                    // HEADERS level logs request and response lines and headers, but not bodies.
                    setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS)
                }
            )

    /**
     * OkHttp runs application interceptors in the order they are added. A request therefore passes
     * RegistrationInterceptor, language, CampuzInterceptor, AccessTokenInterceptor, Chuck, logging
     * and statusSaasInterceptor in turn, and the response comes back through them in reverse.
     * statusSaasInterceptor, added last, sits nearest the network.
     */
    private fun createDefaultClient(): OkHttpClient =
        applySocketFactory(
            createOkHttpClient()
                .addInterceptor(RegistrationInterceptor(this))
        ).addInterceptor(createLanguageInterceptor())
            .addInterceptor(CampuzInterceptor(appInstance))
            .addInterceptor(
                AccessTokenInterceptor(userManager, this, authService)
            )
            .addInterceptor(createChuckInterceptor())
            .addInterceptor(createLoggingInterceptor())
            .addInterceptor(statusSaasInterceptor())
            .build()

    /**
     * EtagInterceptor is added before applySocketFactory, so it is the outermost interceptor of
     * this client and sees each request first.
     */
    private fun createImagesApiClient(): OkHttpClient.Builder =
        applySocketFactory(
            createOkHttpClient()
                .addInterceptor(
                    EtagInterceptor(etagStorage)
                )
        ).addInterceptor(createLanguageInterceptor())
            .addInterceptor(CampuzInterceptor(appInstance))
            .addInterceptor(createChuckInterceptor())
            .addInterceptor(
                okhttp3.logging.HttpLoggingInterceptor().apply {
                    // Headers only, so image payloads are not read into the log.
                    setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS)
                }
            )

    /**
     * The language is read from LocaleManager when the interceptor is built. A client built once
     * keeps the language of that moment; only clients built later, such as the one made on each
     * downloadFile call, pick up a change.
     */
    private fun createLanguageInterceptor(): LanguageInterceptor =
        LanguageInterceptor(
            etagStorage,
            LocaleManager.currentLanguage()
        )

    /**
     * interceptors() is the builder's mutable list, and add(0, ...) places EtagInterceptor ahead
     * of RegistrationInterceptor, making it the first interceptor to see each request.
     */
    private fun createProjectApiClient(): OkHttpClient.Builder = createClientWithoutBodyLogging().also {
        it.interceptors().add(0, EtagInterceptor(etagStorage))
    }

    private fun createRegistrationClient(): OkHttpClient =
        createOkHttpClient()
            .addInterceptor(createLanguageInterceptor())
            .addInterceptor(CampuzInterceptor(appInstance))
            .addInterceptor(createChuckInterceptor())
            .addInterceptor(createLoggingInterceptor())
            .build()

    /**
     * Takes a builder with its early interceptors already added and returns the same builder after
     * setting the socket factory and hostname verifier in place, so callers keep chaining
     * interceptors after it.
     */
    private fun applySocketFactory(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Platform trust managers, so server certificates are checked
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val certs: Array<TrustManager> = trustManagerFactory.trustManagers
        val sslContext: SSLContext = SSLContext.getInstance("SSL")
        sslContext.init(null, certs, SecureRandom())
        // The cast expects the first trust manager to be an X509TrustManager, which OkHttp needs
        // alongside the socket factory; any other type would throw ClassCastException during
        // client construction.
        builder.sslSocketFactory(
            sslContext.socketFactory,
            certs[0] as X509TrustManager
        )
        // Delegates to the verifier that HttpsURLConnection uses by default, which checks the
        // certificate's names against the requested host.
        builder.hostnameVerifier { hostname, session -> verifyHostname(hostname, session) }
        return builder
    }

    private fun verifyHostname(hostname: String?, session: SSLSession?): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /**
     * The custom logger receives each log line as a separate message. At BODY level a whole
     * request or response body arrives as one message, and that is the text handleStatusLog
     * inspects.
     */
    private fun statusSaasInterceptor(): okhttp3.logging.HttpLoggingInterceptor {
        return okhttp3.logging.HttpLoggingInterceptor { message ->
            handleStatusLog(message)
        }.also {
            // BODY level makes the interceptor read and buffer every body in order to log it.
            it.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY)
        }
    }

    // Shows the logout dialog when a logged response body carries a logout command
    private fun handleStatusLog(message: String?) {
        // The message must be a JSON object whose top-level "commands" array holds "logout". For
        // example, a body containing {"commands":["logout"]} matches, while a body where the two
        // words appear in unrelated fields or text does not.
        if (
            message?.contains("commands") == true &&
            message.contains("logout") &&
            hasLogoutCommand(message)
        ) {
            // Posted to the main looper because the logger runs on the thread executing the call,
            // usually an io thread, while dialogs must be shown from the UI thread.
            Handler(Looper.getMainLooper()).post {
                showLogoutDialog()
            }
        }
    }

    /**
     * Parses with Gson. A line that is not JSON throws a JsonParseException subclass and yields
     * false, and valid JSON that is not an object, has no commands key, or whose commands value is
     * not an array also yields false. Only primitive entries are compared, so
     * {"commands":["x","logout"]} matches while {"commands":[{"name":"logout"}]} does not.
     */
    private fun hasLogoutCommand(message: String): Boolean = try {
        val json = com.google.gson.JsonParser().parse(message)
        val commands = if (json.isJsonObject) json.asJsonObject.get("commands") else null
        commands != null && commands.isJsonArray &&
            commands.asJsonArray.any { it.isJsonPrimitive && it.asString == "logout" }
    } catch (e: com.google.gson.JsonParseException) {
        false
    }

    companion object : SingletonHolder<ApiManager>(::ApiManager) {
        /**
         * Uses whatever activity currentActivity returns at the time the posted runnable runs. Any
         * exception thrown by show is caught and dropped, so a failure to show does not propagate
         * out of that runnable.
         */
        @Suppress("TooGenericExceptionCaught")
        private fun showLogoutDialog() {
            val dialog: Dialog = DialogUtil.createLogoutDialog(currentActivity()) {}
            if (!dialog.isShowing) {
                try {
                    dialog.show()
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Compares the ids captured before and after updateUser. For example, 12 then 12 does
         * nothing, while 12 then 34 calls SessionManager.onUserChanged(34).
         */
        private fun onUserChanged(
            previousUserId: Int,
            newUserId: Int
        ) {
            if (previousUserId != newUserId) {
                SessionManager.getInstance().onUserChanged(newUserId)
            }
        }
    }

    /**
     * Like most calls here, subscribeOn(io) makes subscription happen on the io scheduler rather
     * than on the caller's thread; callers that update views must switch threads themselves.
     */
    fun addToBookmarks(
        entityType: String,
        id: Int
    ): Single<EntityResponse<JsonObject>> =
        restService
            .favoriteEntity(entityType, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getContentByPath(path: String): Single<JsonObject> =
        restService
            .getByPath(path)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Goes through projectApi, whose client runs EtagInterceptor first. The raw Response lets the
     * caller read headers and pass it to saveEtag.
     */
    fun loadProjectStatus(): Single<RetrofitResponse<ProjectStatus>> =
        projectApi
            .getProjectStatus()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * No throwErrorsIfExists step here, so a response whose data is null fails the Single with a
     * NullPointerException from data!!.
     */
    fun getEntityFromServer(
        type: String,
        id: Long
    ): Single<JsonObject> =
        restService
            .getEntity(type, id)
            .map { it.data!! }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Returns the raw Retrofit Response, so a non-2xx status arrives as a success value and the
     * caller must check isSuccessful itself.
     */
    fun getRating(
        type: String,
        id: Long
    ): Single<RetrofitResponse<Rating>> =
        restService
            .getRating(type, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun addUserAgreement(): io.reactivex.Completable =
        restService
            .acceptAgreement()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getUser(
        userId: Int
    ): Single<RetrofitResponse<EntityResponse<User>>> =
        restService
            .getUser(userId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * The request constructor takes the amount before the comment, the reverse of this method's
     * parameter order, so the arguments must not be swapped.
     */
    fun addUserPoints(
        uid: Int,
        comment: String,
        pointsAmount: Int
    ): Single<RetrofitResponse<BaseResponse>> {
        val request = AddUserPointsRequest(uid, pointsAmount, comment)
        return restService
            .submitAssessment(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * throwErrorsIfExists runs before data!!, so whatever it signals takes precedence over the
     * null check.
     */
    fun getEvent(id: Long): Single<JsonObject> =
        restService
            .getEvent(id)
            .throwErrorsIfExists()
            .map { it.data!! }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun loadUserByNumber(number: Int): Single<RetrofitResponse<UserByNumberResponse>> =
        restService
            .getUserByNumber(number)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * jwtAuthAvailable is null when SettingsManager has no jwtSettings, and that null is passed on
     * with the fixed mode "login". Errors are mapped by mapErrorsToNetworkException. Storing
     * tokens and the user is left to handleAuthResult, which this method does not call.
     */
    fun authorize(request: AuthRequest): Single<AuthResponse> {
        val jwtSettings = SettingsManager.getInstance().jwtSettings
        return authService
            .authorizeWithMode(request, "login", jwtSettings?.jwtAuthAvailable)
            .mapErrorsToNetworkException()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Also reachable through the userInfo property and loadUserInfo at the bottom of the class.
     */
    fun getUserInfo(): Single<RetrofitResponse<app.user2.UserInfoResponse>> =
        restService
            .getUserInfo()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Same error mapping as authorize, but it sends neither the mode nor the JWT flag.
     */
    fun authorizeForce(request: AuthRequest): Single<AuthResponse> =
        authService
            .forceAuthorize(request)
            .mapErrorsToNetworkException()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getEventsRemote(
        dateStart: Long,
        dateEnd: Long
    ): Single<EventsResponse> =
        restService
            .getEventLists(dateStart, dateEnd)
            .throwErrorsIfExists()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun loadUserPoints(): Single<RetrofitResponse<UserPointsResponse>> =
        restService
            .getUserPoints()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Unlike most calls here, it is returned without .subscribeOn(io.reactivex.schedulers.Schedulers.io()), so the caller decides where
     * it runs.
     */
    fun requestOAuthToken(
        url: String,
        clientId: String,
        clientSecret: String,
        code: String,
        grantType: String
    ): Single<RetrofitResponse<OAuthTokenResponse>> =
        authService.requestOAuthToken(
            url,
            clientId,
            clientSecret,
            code,
            grantType
        )

    fun getExhibitTechSupportChat(id: Int): Single<JsonObject> =
        restService
            .getChannelRepresentatives(id)
            .throwErrorsIfExists()
            .map { it.data!! }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Typed list from getAccessUsers; getUsers2 calls a different endpoint and keeps its items as
     * JsonObject.
     */
    fun getUsers(): Single<RetrofitResponse<ListResponse<User>>> =
        restService
            .getAccessUsers()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun changeMeetingStatus(
        meetingId: Int,
        status: RelationshipInvitation.RelationshipStatus
    ): Single<RetrofitResponse<BaseResponse>> =
        restService
            .updateMeetingStatus(meetingId, MeetingChangeStatusRequest(status))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getUsers2(): Single<RetrofitResponse<ListResponse<JsonObject>>> =
        restService
            .getUsers()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun checkBookmarkStatus(
        entityType: String,
        id: Int
    ): Single<EntityResponse<BookmarkStatus>> =
        restService
            .getEntityFavorites(entityType, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * The request constructor takes id before type, the reverse of this method's parameter order.
     */
    fun getFeedbackChannelForAskQuestionComponent(
        type: String,
        id: Int,
        accesses: List<Any>
    ): Single<EntityResponse<JsonObject>> {
        val request = AskQuestionChannelRequest(id, type, accesses)
        return restService
            .submitChannelFeedback(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getUsersAvailableForMeeting(): Single<RetrofitResponse<ListResponse<JsonObject>>> =
        restService
            .getUserList(true)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * saveEtag keys entries by url.toString(), so the URL given here must match that string
     * exactly or nothing is removed.
     */
    fun removeEtag(url: String) {
        etagStorage
            .clearEtag(url)
    }

    /**
     * limit and offset may be null and are passed to the service unchanged.
     */
    fun getFormSubmissions(
        formId: Int,
        limit: Int?,
        offset: Int?
    ): Single<FormSubmissionsResponse> =
        restService
            .getFormSubmissions(formId, limit, offset)
            .throwErrorsIfExists()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Uses logoutService, so the request goes through LogoutInterceptor rather than the
     * access-token chain.
     */
    fun logout(): io.reactivex.Completable =
        logoutService
            .logout()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Empties the whole store shared by every ETag-aware client and the language interceptors, so
     * every entry saved by saveEtag is gone.
     */
    fun clearAllEtags() {
        timber.log.Timber.d("Branch.IO clear etag by ApiManager")
        etagStorage
            .clearAll()
    }

    fun getGroup(id: Long): Single<JsonObject> =
        restService
            .getGroup(id)
            .map { it.data!! }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun clearEtagCache() {
        clearAllEtags()
    }

    fun clickOnBanner(bannerId: Int): Single<RetrofitResponse<BannerClickResponse>> =
        restService
            .reportBannerClick(BannerClickRequest(bannerId))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Calls authorize on authService without the mode or JWT flag and returns the raw Response
     * with no error mapping.
     */
    fun register(request: AuthRequest): Single<RetrofitResponse<AuthResponse>> =
        authService
            .authorize(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * data is not force-unwrapped here; if it were null, RxJava 2's map would fail the Single,
     * since it rejects null results.
     */
    fun getMyTickets(): Single<List<JsonObject>> =
        restService
            .getMyTickets()
            .throwErrorsIfExists()
            .map { it.data }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Returns an unexecuted Call with no scheduler, so the caller must execute or enqueue it.
     * registerPushToken enqueues the same endpoint itself.
     */
    fun registerDevice(info: DeviceInfo): retrofit2.Call<Void> =
        deviceService
            .registerDevice(info)

    fun createAsset(request: AssetRequest): Single<app.data.SingleItemResponse> =
        restService
            .createAsset(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun registerForContest(contestId: Int): Single<EntityResponse<JsonObject>> =
        restService
            .registerContest(contestId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Parts are sent in list order: the type, name and sourceType text fields, then the file. The
     * file body streams the file when OkHttp writes the request rather than here, so the file must
     * still exist when the Single is subscribed.
     */
    fun createAssetNew(request: AssetUploadRequest): Single<AssetUploadResponse> {
        val typePart = MultipartBody.Part.createFormData("type", request.type.serverValue)
        val namePart = MultipartBody.Part.createFormData("name", request.file.name.orEmpty())
        val sourceTypePart = MultipartBody.Part.createFormData("sourceType", request.sourceType)
        val fileBody = RequestBody.create(
            MediaType.parse(FileUtil.getMimeType(request.file)),
            request.file
        )
        val parts = listOf(
            typePart,
            namePart,
            sourceTypePart,
            MultipartBody.Part.createFormData("file", request.file.name, fileBody)
        )
        return restService
            .uploadAssetParts(parts)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Returns the same instance as the posterApi property.
     */
    fun getPosterApi(): CampuzPosterApi =
        posterApi

    fun removeDislikeFromEntity(entityType: String, id: Int): Single<EntityResponse<JsonObject>> =
        restService
            .undislikeEntity(entityType, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Returns the same instance as the pushApi property.
     */
    fun getPushApi(): ZalveroPushApi =
        pushApi

    fun removeEventFromMySchedule(id: Int): Single<BaseResponse> =
        removeFromMySchedule(
            "event",
            id
        )

    /**
     * Reads the key that setPushToken writes; the result for a missing key depends on
     * SharedPrefsStorage.
     */
    fun getPushToken(): String =
        getString("push_token")

    fun removeFromBookmarks(
        entityType: String,
        id: Int
    ): Single<EntityResponse<JsonObject>> =
        restService
            .unfavoriteEntity(entityType, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun createChannel(
        request: ChannelRequest
    ): Single<EntityResponse<JsonObject>> =
        restService
            .createChannel(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getQuiz(id: Int): Single<EntityResponse<JsonObject>> =
        restService
            .getQuiz(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Same unwrapping as getMyTickets: data is passed on without !!.
     */
    fun getScheduleForUser(userId: Int): Single<List<JsonObject>> =
        restService
            .getUserScheduleList(userId)
            .throwErrorsIfExists()
            .map { it.data }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun removeLikeFromEntity(
        entityType: String,
        id: Int
    ): Single<EntityResponse<JsonObject>> =
        restService
            .unlikeEntity(entityType, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun removeMeeting(meetingId: Int): Single<RetrofitResponse<BaseResponse>> =
        restService
            .deleteMeeting(meetingId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * authService passes RegistrationInterceptor and CampuzInterceptor but not
     * AccessTokenInterceptor, so this request can be sent before any token exists.
     */
    fun requestCode(phone: String): Single<RequestCodeResponse> =
        authService
            .getVerificationCode(phone)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun createDiscussionChannel(channel: DiscussionChannel): Single<EntityResponse<JsonObject>> =
        restService
            .createChannelDiscussion(channel.toRequest())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getTotalPoints(): Single<RetrofitResponse<TotalPoints>> =
        restService
            .getTotalUserPoints()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getMagicLinkOnEmail(email: String): Single<RetrofitResponse<BaseResponse>> =
        restService
            .requestMagicLink(email)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Same order as editEntity: throwErrorsIfExists first, then data!!.
     */
    fun createEntity(
        type: String,
        json: JsonObject
    ): Single<JsonObject> =
        restService
            .createEntity(type, json)
            .throwErrorsIfExists()
            .map { it.data!! }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getUserByQr(qr: String): Single<RetrofitResponse<UserByQrResponse>> =
        restService
            .getUserByQr(qr)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Reads the ETag from the underlying OkHttp response. The URL comes from that response's
     * request, which after a redirect is the final URL rather than the one first requested. A null
     * or blank header returns early and leaves any stored ETag for that URL unchanged; a header of
     * v2 stores v2 under url.toString().
     */
    fun <T> saveEtag(
        responseRetrofit: RetrofitResponse<T>
    ) {
        val okHttpResponse: Response = responseRetrofit.raw()
        val url = okHttpResponse
            .request()
            .url()
        val etag = okHttpResponse
            .headers()
            .get("ETag")
        timber.log.Timber.d("Branch.IO etag for url $url is $etag")
        if (etag.isNullOrBlank()) {
            return
        }
        etagStorage.saveEtag(
            url.toString(),
            etag
        )
    }

    /**
     * Alias of saveEtag.
     */
    fun <T> saveEtagForResponse(responseRetrofit: RetrofitResponse<T>) = saveEtag(responseRetrofit)

    fun getPointsForUser(userId: Int): Single<RetrofitResponse<ListResponse<JsonObject>>> =
        restService
            .getUserTransactions(userId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Throws rather than returning a status. Callers such as refreshToken catch those exceptions.
     */
    @Throws(IOException::class)
    fun handleAuthResult(
        result: AuthResponse
    ) {
        // A non-null error wins even if tokens are present: the user is logged out and nothing is
        // stored.
        when {
            result.error != null -> {
                userManager.logoutUser()
            }

            else -> {
                val user = result.user
                val appUserManager = appInstance.userManager
                // Both values are force-unwrapped. A null authorizationHeader throws before
                // anything is saved, while a null userRefreshToken throws after the access token
                // is already stored.
                appUserManager.saveAccessToken(result.authorizationHeader!!)
                appUserManager.saveRefreshToken(result.userRefreshToken!!)

                // With no user in the result, only the tokens are stored, and the JWT and session
                // are left as they were.
                user?.let {
                    // Captured before updateUser, so the comparison uses the id held before this
                    // result was applied.
                    val previousUserId = userManager.userId
                    val newUserId = it.id
                    userManager.updateUser(it)
                    // The value is null when the result has no access token, and saveJwt receives
                    // it unchecked.
                    JwtManager
                        .getInstance()
                        .saveJwt(result.authorization?.accessToken?.value)
                    onUserChanged(
                        previousUserId,
                        newUserId
                    )
                }
            }
        }
    }

    /**
     * fromViewModel reads the form when createEvent is called, before subscription, so later edits
     * to the view model are not sent.
     */
    fun createEvent(vm: EventFormViewModel): Single<RetrofitResponse<EntityResponse<JsonObject>>> =
        restService
            .createEvent(CreateEventRequest.fromViewModel(vm))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Reads the flag that registerPushToken sets after a successful registration;
     * setDeviceRegistered is the only writer in this class.
     */
    @Suppress("BooleanPropertyNaming")
    fun isDeviceRegistered(): Boolean {
        return getBoolean("PREF_DEVICE_REGISTERED")
    }

    fun sendCodeTo(email: String): Single<SendCodeResponse> =
        restService
            .requestMailCode(email)
            .throwErrorsIfExists()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Runs synchronously with execute, so it blocks the calling thread and cannot run on Android's
     * main thread. A blank stored refresh token returns false without a request. Any exception
     * yields false, including the NullPointerException from body()!! on a non-2xx response and
     * those handleAuthResult can throw. handleAuthResult runs before the final check, so for an
     * error result the logout has already happened when false is returned. True needs both an
     * expiresIn value and a user.
     */
    @Suppress("TooGenericExceptionCaught")
    fun refreshToken(): Boolean {
        val refreshTokenStr = userManager.refreshToken
        if (refreshTokenStr.isBlank()) {
            return false
        }
        return try {
            val result = authService
                .refreshAuth(RefreshToken(refreshTokenStr))
                .execute()
                .body()!!
            handleAuthResult(result)
            result.authorization?.accessToken?.expiresIn != null && result.user != null
        } catch (e: Exception) {
            false
        }
    }

    fun createFile(request: CreateFileRequest): Single<FileResponse> =
        restService
            .uploadFile(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun sendCreateDiscussionRequest(
        requestBody: CreateDiscussionRequest
    ): Single<RetrofitResponse<DiscussionCreateResponse>> =
        restService
            .createDiscussion(requestBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Reads the flag that setPushTokenSent writes.
     */
    @Suppress("BooleanPropertyNaming")
    fun isPushTokenSent(): Boolean {
        return getBoolean("push_token_sent")
    }

    fun sendForm(formId: Int, body: JsonObject): Single<BaseResponse> =
        restService
            .submitForm(formId, body)
            .throwErrorsIfExists()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getActiveBroadcasts(): Single<RetrofitResponse<ActiveBroadcasts>> =
        restService
            .getBroadcastList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * All votes are sent together in one MultiplePollVoteRequest.
     */
    fun sendPollVotes(votes: List<PollVote>): Single<PollVotesResponse> =
        restService
            .submitPollVotes(MultiplePollVoteRequest(votes))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun createMeeting(request: MeetingRequest): Single<RetrofitResponse<MeetingResponse>> =
        restService
            .createMeeting(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getActiveEvents(previousEventId: Int): Single<RetrofitResponse<ActiveEvents>> =
        restService
            .getActiveEvents(previousEventId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * The token is stored before the request, so getPushToken returns it even if registration
     * fails. Both flags are set only for a 2xx response. A non-2xx response leaves them unchanged
     * without logging, and a transport failure is only logged. enqueue is asynchronous, so this
     * method returns before either flag changes.
     */
    fun registerPushToken(token: String) {
        setPushToken(token)
        val deviceId = PreferencesUtil.getDeviceId()
        val deviceInfo = DeviceInfo.create(appContext(), deviceId, token)
        deviceService
            .registerDevice(deviceInfo)
            .enqueue(
                object : retrofit2.Callback<Void> {
                    override fun onResponse(call: retrofit2.Call<Void>, response: RetrofitResponse<Void>) {
                        if (response.isSuccessful()) {
                            setPushTokenSent(true)
                            setDeviceRegistered(true)
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<Void>, t: Throwable) {
                        timber.log.Timber.e(t)
                    }
                }
            )
    }

    /**
     * CreateNewsRequest reads the view model when this method is called, not at subscription.
     */
    fun createNews(
        vm: NewsFormViewModel
    ): Single<RetrofitResponse<EntityResponse<JsonObject>>> =
        restService
            .createNewsEntity(CreateNewsRequest(vm))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getBanners(): Single<RetrofitResponse<Banners>> =
        restService
            .getBanners()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Shares its key with isDeviceRegistered; renaming either side makes the stored flag
     * unreadable.
     */
    fun setDeviceRegistered(value: Boolean) {
        put("PREF_DEVICE_REGISTERED", value)
    }

    fun getChannel(id: Int): Single<EntityResponse<JsonObject>> =
        restService
            .getChannel(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Shares its key with getPushToken.
     */
    fun setPushToken(value: String) {
        put("push_token", value)
    }

    fun createQuestion(
        channelId: Int,
        questionRequest: QuestionRequest
    ): Single<EntityResponse<JsonObject>> =
        restService
            .postToChannel(channelId, questionRequest)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getChannels(): Single<ListResponse<JsonObject>> =
        restService
            .getChannelList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Shares its key with isPushTokenSent.
     */
    fun setPushTokenSent(value: Boolean) {
        put("push_token_sent", value)
    }

    /**
     * Same endpoint as createQuestion, but sent through anonymousRestService. The request
     * therefore skips the access-token, registration and language interceptors and never reaches
     * statusSaasInterceptor.
     */
    fun createAnonymousQuestion(
        channelId: Int,
        question: QuestionRequest
    ): Single<EntityResponse<JsonObject>> =
        anonymousRestService
            .postToChannel(channelId, question)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Parameters come in (id, type) order but are passed to the service as (type, id).
     */
    fun getComments(
        id: Int,
        type: String
    ): Single<JsonObject> =
        restService
            .getComments(type, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * The rating is wrapped in SetRatingBody as given; no range check is made here.
     */
    fun setRating(
        type: String,
        id: Long,
        rating: Int
    ): Single<RetrofitResponse<Rating>> =
        restService
            .submitRating(type, id, SetRatingBody(rating))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getContests(): Single<ListResponse<JsonObject>> =
        restService
            .getContestList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Uses deviceService, whose client has no access-token handling, and sends a DeviceStatus
     * built with its default constructor.
     */
    fun statusDevice(): Single<RetrofitResponse<BaseResponse>> =
        deviceService
            .fetchStatus(DeviceStatus())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Asks for the discussion with the type fixed to "user".
     */
    fun loadDiscussionForUser(userId: Int): Single<RetrofitResponse<Discussion>> =
        restService
            .getDiscussionCompanion("user", userId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getEntities(
        type: String,
        limit: Int?,
        offset: Int?
    ): Single<EntitiesResponse<JsonObject>> =
        restService
            .getEntityList(type, limit, offset)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun deleteAssets(
        request: DeleteAssetsRequest
    ): io.reactivex.Completable =
        restService
            .deleteAssets(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getEventStatistics(id: Int): Single<RetrofitResponse<EventStatistics>> =
        restService
            .getFireLabelInfo(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun deleteEntity(type: String, id: Int): Single<BaseResponse> =
        restService
            .deleteEntity(type, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun loadEventStatus(id: Int): Single<RetrofitResponse<EventStatus>> =
        restService
            .getEventStatus(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Sends the event id and the caller's timestamp without checking either value.
     */
    fun tagTapped(
        tagType: String,
        eventId: Int,
        timestamp: Long
    ): Single<RetrofitResponse<BaseResponse>> =
        restService
            .postLabel(tagType, FireAchievements.SessionEvent(eventId, timestamp))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun deleteEvent(
        id: Int
    ): Single<BaseResponse> =
        restService
            .deleteEvent(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getEventsInfo(): Single<RetrofitResponse<EventsInfo>> =
        restService
            .getStreamsInfo()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun unregisterForContest(
        contestId: Int
    ): Single<EntityResponse<JsonObject>> =
        restService
            .unregisterContest(contestId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun deleteNews(newsId: Int): Single<BaseResponse> =
        restService
            .deleteNews(newsId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getFeedbackChannel(
        type: String,
        id: Int
    ): Single<EntityResponse<JsonObject>> =
        restService
            .getChannelFeedback(type, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun updateAsset(id: Int, request: AssetRequest): io.reactivex.Completable {
        return restService
            .updateAsset(id, request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Builds a new OkHttpClient and Retrofit instance on every call instead of reusing
     * restService. Download responses therefore pass through the HEADERS-level okhttp3.logging.HttpLoggingInterceptor and never
     * reach statusSaasInterceptor.
     */
    fun downloadFile(url: String): Single<ResponseBody> =
        createRetrofit(
            createClientWithoutBodyLogging()
                .build()
        )
            .create(CampuzApi::class.java)
            .downloadUrl(url)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Passes the density value from CampuzViewUtil. The raw Response lets callers hand it to
     * saveEtag.
     */
    fun getImages(): Single<RetrofitResponse<ResponseBody>> =
        imagesApi
            .getImages(CampuzViewUtil.densityForImagesRequest())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun updateChannel(
        id: Int,
        request: ChannelRequest
    ): Single<EntityResponse<JsonObject>> =
        restService
            .updateChannel(id, request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * throwErrorsIfExists runs first, then data!!. A response with null data and no signalled
     * error fails with a NullPointerException.
     */
    fun editEntity(
        type: String,
        id: Int,
        json: JsonObject
    ): Single<JsonObject> =
        restService
            .updateEntity(type, id, json)
            .throwErrorsIfExists()
            .map { it.data!! }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getMeetings(): Single<RetrofitResponse<ListResponse<JsonObject>>> =
        restService
            .getMeetingList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun updatePointsWhenBuyEntity(request: BuyEntityRequest): Single<RetrofitResponse<PointsUpdateResponse>> =
        restService
            .buyUserPoints(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun loadMyContacts(): Single<ListResponse<JsonObject>> =
        restService
            .getMutualAssessments()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun updateUserInfo(request: UpdateUserInfoRequest): Single<BaseResponse> =
        restService
            .updateUserInfo(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun editEvent(
        id: Int,
        request: EditEventRequest
    ): Single<RetrofitResponse<EntityResponse<JsonObject>>> =
        restService
            .updateEvent(id, request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getMyGeneralSchedule(
        events: List<String>,
        envIds: List<Int>
    ): Single<ListResponse<JsonObject>> =
        restService
            .getGeneralSchedule(events, envIds)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Returns an unexecuted Call with no scheduler, unlike the Single-based methods.
     * fromTransactions converts the list when this method runs, not when the call executes.
     */
    fun syncTransactions(transactions: List<Transaction>): retrofit2.Call<TransactionsResponse> =
        restService
            .uploadTransactions(
                TransactionsRequest.fromTransactions(transactions)
            )

    fun editMeeting(
        meetingId: Int,
        request: MeetingRequest
    ): Single<RetrofitResponse<MeetingResponse>> =
        restService
            .updateMeeting(meetingId, request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getMySchedule(): Single<ListResponse<JsonObject>> =
        restService
            .getMyScheduleList()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * flatMap builds the UserAvatarRequest from the Uri only after subscription, on the io
     * scheduler, rather than on the caller's thread.
     */
    fun uploadUserAvatar(uri: Uri, old: Boolean): Single<BaseResponse> =
        Single.just(1)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { bytes: Int ->
                restService
                    .updateAvatar(UserAvatarRequest(uri, old))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            }

    fun editNews(
        newsId: Int,
        request: EditNewsRequest
    ): Single<RetrofitResponse<EntityResponse<JsonObject>>> =
        restService
            .updateNews(newsId, request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getPersonalChannel(userId: Int): Single<EntityResponse<JsonObject>> =
        restService
            .getPersonalChannel(userId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Both lists go into one EditScheduleRequest, so additions and removals for the event are sent
     * together.
     */
    fun editSchedule(
        eventId: Int,
        idsToAdd: List<Int>,
        idsToRemove: List<Int>
    ): Single<BaseResponse> {
        val request = EditScheduleRequest(idsToAdd, idsToRemove)
        return restService
            .editScheduleEvent(eventId, request)
            .throwErrorsIfExists()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getPollInfo(pollId: Int): Single<Polls> =
        restService
            .getPoll(pollId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun userAgreement(): Single<RetrofitResponse<UserAgreement>> =
        restService
            .getAgreement()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getAsset(
        id: Int
    ): Single<EntityResponse<JsonObject>> {
        return restService
            .getAsset(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun loadPollsAndQuizzes(): Single<PollsAndQuizzes> =
        restService
            .getAllQuizzesAndPolls()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Only the user's id is sent; the rest of the User object is ignored.
     */
    fun verifyUser(user: User): Single<BaseResponse> =
        restService
            .verifyUser(user.id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun addComment(
        type: String,
        id: Int,
        commentAdd: CommentAddRequest
    ): Single<CommentResponse> =
        restService
            .addComment(type, id, commentAdd)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun getBroadcastById(id: Int): Single<JsonObject> =
        restService
            .getBroadcast(id)
            .throwErrorsIfExists()
            .map { it.data!! }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * The single entity id is wrapped in a list because the service takes several ids; the same
     * applies to the next two poll calls.
     */
    fun getPollsAndQuizzesForEntity(
        entityType: String,
        entityId: Int
    ): Single<PollsAndQuizzes> =
        restService
            .getQuizzesAndPolls(entityType, listOf(entityId))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun addDislikeToEntity(
        entityType: String,
        id: Int
    ): Single<EntityResponse<JsonObject>> =
        restService
            .dislikeEntity(entityType, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun loadPollsListForEntity(
        entityType: String,
        entityId: Int
    ): Single<RetrofitResponse<app.data.PollsResponse>> =
        restService
            .getPollList(entityType, listOf(entityId))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun addEventToMySchedule(id: Int): Single<BaseResponse> {
        return addToMySchedule(
            "event",
            id
        )
    }

    /**
     * Returns the same instance as the chatApi property.
     */
    fun getChatApi(): CampuzChatApi =
        chatApi

    fun getPollsNew(
        entityType: String,
        entityId: Int
    ): Single<Polls> =
        restService
            .getPolls(entityType, listOf(entityId))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    fun addLikeToEntity(
        entityType: String,
        id: Int
    ): Single<EntityResponse<JsonObject>> =
        restService
            .likeEntity(entityType, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Calls getChannelBroadcasts and applies throwErrorsIfExists before the scheduler step.
     */
    fun getChatChannelFor(
        type: String,
        id: Int
    ): Single<EntityResponse<JsonObject>> =
        restService
            .getChannelBroadcasts(type, id)
            .throwErrorsIfExists()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Also uses projectApi, so EtagInterceptor and headers-only logging apply.
     */
    fun loadProjectInfo(): Single<RetrofitResponse<ProjectInfo>> =
        projectApi
            .getProjectInfo()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * A single-argument read, unlike the overrides below, which take a default value.
     */
    fun getString(key: String): String =
        storage.getString(key)

    /**
     * Each override delegates to storage without changing the key or the default.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        storage.getBoolean(key, defValue)

    override fun getInt(key: String, defValue: Int): Int =
        storage.getInt(key, defValue)

    override fun getLong(key: String, defValue: Long): Long =
        storage.getLong(key, defValue)

    /**
     * Accepts any value type; how non-primitive values are stored is up to SharedPrefsStorage.
     */
    override fun put(key: String, value: Any?) {
        storage.put(key, value)
    }

    // The same calls under the names other callers use.
    @get:JvmName("userInfoValue") val userInfo get() = getUserInfo()

    /**
     * Kotlin infers these aliases' return types from the delegated calls, so they change whenever
     * the originals do.
     */
    fun loadUserInfo() = getUserInfo()

    fun authorize2(request: AuthRequest) = authorize(request)

    fun loadMeetings() = getMeetings()

    fun loadPollsAndQuizzesForEntity(entityType: String, entityId: Int) = getPollsAndQuizzesForEntity(entityType, entityId)

    fun loadFeedbackChannel(type: String, id: Int) = getFeedbackChannel(type, id)

    /**
     * JvmName avoids a JVM clash between this property's getter and the getContests function.
     */
    @get:JvmName("contestsValue") val contests get() = getContests()

    /**
     * Takes a Long id and forwards it to getEntityFromServer.
     */
    fun getEntity(type: String, id: Long) = getEntityFromServer(type, id)

    /**
     * JvmName avoids a JVM clash between this property's getter and the getImages function.
     */
    @get:JvmName("imagesValue") val images get() = getImages()
}
