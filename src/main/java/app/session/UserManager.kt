/*
 * Holds the signed-in user for one app instance in its "PREFS_USER_MANAGER" preferences and tells
 * subscribers when that user changes. The user is kept as a JSON string. userInfo, userId and
 * getUser read from that string, and the role, group and calendar values are copied out of it by
 * saveUserInfo. A user counts as logged in whenever the stored id is not 0. logoutUser calls
 * clear() and the data and calendar clearing methods, then publishes the new status. Many members
 * only forward to these few methods under other names.
 */
package app.session

import android.annotation.SuppressLint
import accessfilter.EntityStore
import app.calendar3.CalendarSync
import app.data.api.UserInfoRequest
import app.entity5.Entity
import app.instances.AppInstanceCache
import app.json.ShareHelper
import app.json.gson
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.request2.SessionData
import app.user2.BaseResponse
import app.user2.UserInfoResponse
import app.user2.UserProgram
import zalvero.instance.ZalveroInstance as AppInstance
import zalvero.instance.ZalveroInstance
import zalvero.instance.ZalveroServer
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import com.google.gson.JsonObject
import events2.EventFactory
import preferences.SharedPreferencesWrapper

class UserManager(private val zalveroInstance: AppInstance) :
    SharedPreferencesWrapper(ShareHelper.getSharedPreferences2("PREFS_USER_MANAGER", zalveroInstance)) {

    /**
     * A PublishSubject replays nothing, so a subscriber sees only statuses published after it
     * subscribes. init or publishStatus must run to push the current status.
     */
    private val userStatus = io.reactivex.subjects.PublishSubject.create<UserStatus>()
    /**
     * Spares a JSON parse on each userId read. It must be reset wherever the stored JSON changes,
     * as saveUserInfo and logoutUser do.
     */
    private var cachedUserId: Int? = null

    var accessToken: String by stringPref("access_token")
    var refreshToken: String by stringPref("refresh_token")

    private var userAsJson: String by stringPref("user_as_json", "{}")

    var roles: List<Int> by intListPref("user_roles")

    var groups: List<Int> by intListPref("user_groups")

    var isGeneralCalendarEnabled: Boolean by booleanPref("general_calendar", true)

    var agreementUserData: Boolean by booleanPref("agreementUserData", true)

    var myUniqueNumber: Int by intPref("PREF_MY_UNIQUE_NUMBER")

    /**
     * A plain substring test: any token containing "JWT" anywhere counts.
     */
    fun isJwtToken() = accessToken.contains("JWT")

    fun isLoggedIn() = !isAnonymous()
    fun isAnonymous() = userId == 0

    // The same values under the names the callers use
    val isLoggedIn: Boolean @JvmName("isLoggedInValue") get() = isLoggedIn()
    val isAuthorized: Boolean get() = getStatus() == UserStatus.AUTHORIZED
    val isAgreementUserData: Boolean @JvmName("isAgreementUserDataValue") get() = agreementUserData
    val isJwtToken: Boolean @JvmName("isJwtTokenValue") get() = isJwtToken()
    fun isAgreementUserData() = agreementUserData
    val roles2: List<Int> get() = roles
    val user: Entity? @JvmName("userValue") get() = getUser()
    val currentUser: Entity? get() = getUser()
    val userStatusStream: io.reactivex.Observable<UserStatus> @JvmName("userStatusStreamValue") get() = getUserStatusStream()
    fun onUserStatusChanged() = getUserStatusStream()
    fun removeCurrentUser() = logoutUser()
    fun logout() = logoutUser()
    @JvmName("userInfoValue") fun getUserInfo() = userInfo
    @JvmName("userIdValue") fun getUserId() = userId
    fun saveUser(info: UserInfoResponse.UserInfo) = saveUserInfo(info)
    fun updateUser(info: UserInfoResponse.UserInfo) = saveUserInfo(info)
    fun saveAccessToken(token: String) { accessToken = token }
    fun saveRefreshToken(token: String) { refreshToken = token }

    @SuppressLint("CheckResult")
    fun scheduleUserRefresh(useOnlyZalvero: Boolean = false) {
        // The id is taken before anything is cleared, so the later logout removes that user's
        // calendar entities. With an id of 0 or less nothing happens.
        val prevUserId = userId
        if (prevUserId > 0) {
            // The server logout runs on its own: its result and errors are dropped, and the local
            // steps below do not wait for it.
            ApiManager.getInstance().logout().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({}, {})
            io.reactivex.Single.just(1)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (useOnlyZalvero) {
                            logoutUser(prevUserId)
                        } else {
                            // A missing setting counts as false, so the local user is logged out
                            // unless one-account-per-platform is on.
                            val isJwtEnabled =
                                zalveroInstance.createSessionManager().jwtSettings?.oneAccountPerPlatform ?: false
                            if (!isJwtEnabled) {
                                logoutUser(prevUserId)
                            } else {
                                // In this branch this manager is not logged out directly. Only
                                // managers on SaaS servers that share its token are logged out.
                                refreshSaasUsers()
                            }
                        }
                        ActivityNavigator.instance.dispatchEvent(EventFactory.listUpdateWithValue())
                    },
                    timber.log.Timber::e
                )
        }
    }

    /**
     * Logs out every logged-in user on the known SaaS servers that has the same access token as this user.
     */
    private fun refreshSaasUsers() {
        // Each server gets a manager from FACTORY.get with a ZalveroServer. Only logged-in
        // managers whose access token equals this one's pass the filter.
        SaasServerInfoStorage.getServers()
            .filter {
                val userManager = FACTORY.get(ZalveroServer(it))
                userManager.accessToken == accessToken && userManager.isLoggedIn()
            }
            .forEach {
                val userManager = FACTORY.get(ZalveroServer(it))
                userManager.logoutUser(userManager.userId)
            }
    }

    /**
     * The default id is evaluated at the call, before clear() runs, so it still holds the current
     * user's id.
     */
    fun logoutUser(userId: Int = this.userId) {
        clear()
        zalveroInstance.getDataManager().clearUserData()
        CalendarSync.getInstance(zalveroInstance).clearUserEntities(userId)
        // Resetting the cache before publishing makes getStatus read the id afresh from storage
        // instead of using the old cached value.
        cachedUserId = null
        publishStatus()
    }

    /** Run after a login: tells the status subscribers about the new user. */
    fun init() = publishStatus()

    fun publishStatus() {
        userStatus.onNext(getStatus())
    }

    fun getUserStatusStream(): io.reactivex.Observable<UserStatus> = userStatus.hide()

    fun getStatus(): UserStatus {
        return if (isLoggedIn()) UserStatus.AUTHORIZED else UserStatus.ANONYMOUS
    }

    enum class UserStatus {
        ANONYMOUS,
        AUTHORIZED
    }

    val programRoles: List<UserProgram> get() = getStringSet("user_program_roles").map {
        gson.fromJson(it, UserProgram::class.java)
    }

    /**
     * Parsed anew on each read, and null for an anonymous user.
     */
    private val userInfoObject: JsonObject?
         get() = if (isLoggedIn()) {
            gson.fromJson(userAsJson, JsonObject::class.java)
        } else {
            null
        }

    fun getUser(): Entity? {
        return if (isLoggedIn()) {
            val userJson = userInfoObject
            // With no JSON object, the user is looked up in the entity store by id instead.
            if (userJson == null) {
                EntityStore.createWrapper().getEntity("user", userId)
            } else {
                RealmEntityRepository.getInstance().parseEntities(listOf(userJson), "user").firstOrNull()
                    ?.let { entity ->
                        Entity(entity)
                    }
            }
        } else {
            null
        }
    }

    /**
     * Parsed from the stored JSON on every read, so each access costs a Gson parse.
     */
    val userInfo: UserInfoResponse.UserInfo
        get() = gson.fromJson(userAsJson, UserInfoResponse.UserInfo::class.java)

    val userId: Int
        get() {
            // For example, after saving info with id 42, the first read parses 42 and caches it.
            // Later reads return 42 without parsing until the cache is reset.
            val userId = cachedUserId ?: userInfo.id
            cachedUserId = userId
            return userId
        }

    fun saveUserInfo(userInfo: UserInfoResponse.UserInfo) {
        // Cleared first so that isLoggedIn, used by userInfoObject below, reads the id from the
        // new JSON.
        cachedUserId = null
        val userAsJsonStr = gson.toJson(userInfo)
        userAsJson = userAsJsonStr
        RealmEntityRepository.getInstance().parseEntities(listOfNotNull(userInfoObject), "user").firstOrNull()
            ?.let { entity ->
                Entity(entity)
            }
        roles = userInfo.roles
        groups = userInfo.groups.map { it.id }
        // Null values become 0 and false, so a null displayGeneralCalendar stores false even
        // though the preference's own default is true.
        myUniqueNumber = userInfo.uniqueUserNumber ?: 0
        isGeneralCalendarEnabled = userInfo.displayGeneralCalendar ?: false
    }

    fun updateUser(user: SessionData.UserProfile) {
        val userInfoObject = userInfo
        // copy keeps every other field of the stored info; only the id and the username change.
        val updatedUserInfo = userInfoObject.copy(
            id = user.id,
            username = user.displayName
        )
        saveUserInfo(updatedUserInfo)
    }

    /**
     * The key includes the id, so each user has a separate flag: user 42 uses
     * "PREF_USER_FILLED_PROFILE42".
     */
    fun hasFilledProfile(): Boolean = getBool("PREF_USER_FILLED_PROFILE" + userId, false)

    fun markProfileFilled() {
        putValue("PREF_USER_FILLED_PROFILE" + userId, true)
    }

    fun updateAgreementRemote(isChecked: Boolean) {
        val userData = UserInfoRequest.UserInfo(
            serverDateOfBirth = userInfo.serverDateOfBirth,
            userEducation = userInfo.education,
            isTermsAgreed = isChecked
        )
        val updateUserRequest = UserInfoRequest(userData)
        ApiManager.getInstance().updateUserInfo(updateUserRequest)
            .doOnSuccess { r: BaseResponse -> onAgreementResponse(isChecked, r) }
            .subscribe({}, timber.log.Timber::e)
    }

    private fun onAgreementResponse(isChecked: Boolean, r: BaseResponse) {
        // Local settings change only on a successful response; errors go only to the log.
        if (r.isSuccessful()) {
            // updateGeneralCalendar goes through saveUserInfo, which writes this same value again
            // from displayGeneralCalendar.
            isGeneralCalendarEnabled = isChecked
            updateGeneralCalendar(isChecked)
        }
    }

    fun updateGeneralCalendar(enabled: Boolean) {
        val updatedUserInfo = userInfo.copy(
            displayGeneralCalendar = enabled
        )
        saveUserInfo(updatedUserInfo)
    }

    fun setUserFlag(flag: Boolean) {
        val entityManager = CalendarSync.getInstance(
            zalveroInstance
        )
        entityManager.setEntitiesEnabled(userId, flag)
    }


    companion object FACTORY : AppInstanceCache<UserManager>(::UserManager) {
        // The current instance's manager, under more names the callers use
        val ins: UserManager get() = getCurrent()
        /**
         * Returns the current instance's manager rather than building a new one.
         */
        fun create(): UserManager = getCurrent()
        fun getInstanceOrNull(): UserManager? = getCurrentOrNull()
    }
}

typealias ZalveroUserManager = UserManager
