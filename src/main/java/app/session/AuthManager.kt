/*
 * Signs a user in and prepares the session. Each login path posts credentials through ApiManager,
 * then stores the returned tokens, the user and the Protobrain login data. It then runs
 * afterAuthorize2, which fetches the user's info, saves it, synchronises My Schedule, resets
 * calendar entities and connects the socket, strictly in that order. Every step is a Completable,
 * so nothing happens until the caller subscribes.
 */
package app.session

import app.calendar3.CalendarSync
import app.init.ScheduleSynchronizer
import app.network2.ApiManager
import app.network2.SocketManager
import app.paging.unwrapSingle
import app.request2.AuthRequest
import app.request2.SessionData
import app.user2.UserInfoResponse
import io.reactivex.Completable
import io.reactivex.Single
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroInstance

/**
 * The primary constructor takes its collaborators directly, while the secondary one builds them
 * all from one ZalveroInstance.
 */
class AuthManager(
    private val api: ApiManager,
    private val um: UserManager,
    private val pbsm: ProtobrainSettingsManager,
    private val myScheduleInitSynchronizer: ScheduleSynchronizer,
    private val scheduleSynchronizer: CalendarSync
) {
    /**
     * The default instance is read from ZalveroServerInfoStorage each time this constructor runs.
     */
    constructor(appInstance: ZalveroInstance = ZalveroServerInfoStorage.serverInfoModel) : this(
        appInstance.provideStore(),
        appInstance.createUser(),
        appInstance.createRepository(),
        ScheduleSynchronizer(appInstance),
        CalendarSync.create(appInstance)
    )

    private fun initMySchedule(userId: Int): Completable {
        return myScheduleInitSynchronizer.synchronizeWithMySchedule(userId)
    }

    /**
     * Sets the local agreement flag only after the server call completes, then reruns the
     * post-login chain with init false so no status is published. Errors from that chain are
     * dropped, so they cannot fail the acceptance.
     */
    fun acceptUserAgreement(): Completable {
        return api.addUserAgreement()
            .doOnComplete {
                um.agreementUserData = true
            }
            .andThen(afterAuthorize2(false).onErrorComplete())
    }

    /**
     * Each andThen starts only after the previous step completes, so an error in any step skips
     * the rest; for example, a failed schedule sync leaves the socket unconnected.
     */
    private fun afterAuthorize2(init: Boolean = true): Completable = userInfo2
        .map(UserInfoResponse::data)
        .flatMapCompletable { userInfo ->
            saveUserInfoDetailed2(userInfo, init)
                .andThen(initMySchedule(userInfo.id))
                .andThen(updateScheduleFromServer2(userInfo.id))
                .andThen(connectSocket2())
        }


    /**
     * This is a getter, so each access builds a fresh request Single rather than reusing one.
     */
    private val userInfo2: Single<UserInfoResponse>
        get() = api.userInfo
            .unwrapSingle()

    private fun saveUserInfoDetailed2(
        info: UserInfoResponse.UserInfo,
        init: Boolean
    ): Completable {
        return Completable.fromAction {
            um.saveUserInfo(info)
            // Only the login paths publish status, because acceptUserAgreement passes false.
            if (init)
                um.publishStatus()
        }
    }

    private fun updateScheduleFromServer2(userId: Int): Completable {
        // fromCallable ignores the returned value; only completion or a thrown error matters here.
        return Completable.fromCallable {
            scheduleSynchronizer.resetUserEntities(userId)
        }
    }

    private fun connectSocket2(): Completable =
        SocketManager.get().connect()

    private fun saveUserInfo(info: SessionData): Completable {
        return Completable.fromAction {
            // A missing header or refresh token is stored as an empty string, and a missing user
            // leaves the stored user unchanged.
            um.accessToken = info.authorizationHeader ?: ""
            um.refreshToken = info.userRefreshToken ?: ""
            info.user?.let(um::updateUser)
            pbsm.saveLoginData(info.protobrainAuthResponse)
        }
    }

    /**
     * Login failures reach the subscriber, but errors in the post-login chain are swallowed, so
     * the result completes once the tokens are stored.
     */
    fun authorize(authorizeAction: AuthRequest): Completable {
        return api.authorize2(authorizeAction)
            .flatMapCompletable(::saveUserInfo)
            .andThen(afterAuthorize2().onErrorComplete())
    }

    fun authorizeU2035(
        url: String,
        clientId: String,
        clientSecret: String,
        code: String,
        grantType: String
    ): Completable {
        // Exchanges the OAuth code for a token, then logs in with the social data in the response
        // body; a null body makes !! throw, which fails the chain. Unlike authorize, errors from
        // the post-login chain are not swallowed here.
        return api.requestOAuthToken(url, clientId, clientSecret, code, grantType)
            .flatMap { response ->
                val body = response.body()!!
                api.authorize2(AuthRequest.factory.fromSocialData(body))
            }
            .flatMapCompletable(::saveUserInfo)
            .andThen(afterAuthorize2())
    }

    // The same calls under the names the AuthFlow callers use
    fun auth(authorizeAction: AuthRequest) = authorize(authorizeAction)
    fun authForce(authorizeAction: AuthRequest) = authorizeForce(authorizeAction)

    /**
     * Follows the same flow as authorize, but through api.authorizeForce.
     */
    fun authorizeForce(authorizeAction: AuthRequest): Completable {
        return api.authorizeForce(authorizeAction)
            .flatMapCompletable(::saveUserInfo)
            .andThen(afterAuthorize2().onErrorComplete())
    }
}

/**
 * AuthFlow and AuthManager name the same class.
 */
typealias AuthFlow = AuthManager
