/*
 * Watches the app's foreground transitions and, when the app returns outside a blocking screen,
 * resolves a pending update and then compares freshly loaded user info with the saved copy. When
 * roles or programs differ, it shows the current activity's screen again. The sleeping flag starts
 * true, so the first foreground event after creation or goToSleep only wakes the checker. Two
 * disposables hold the running update resolution and user-info check, and each is restarted only
 * when absent or disposed, so repeated foreground events do not stack requests.
 */
package app.update

import app.json.ScreenAccessRules
import logging.Logger
import app.paging.mapErrorsToNetworkException
import app.permissions.PermissionChecker
import app.session.ActivityNavigator
import app.session.ZalveroUserManager
import app.session.ProtobrainSettingsManager
import app.ui.pager.GalleryEntryComponent
import app.update2.RestartUpdateHandler
import app.update2.SaasUpdateResolver
import app.update2.UpdateHandler
import app.user2.UserInfoResponse
import app.user2.UserInfoResponse.UserInfo
import app.user2.UserProgram
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import biz.i20.campuzcore.util.Foreground
import zalvero.instance.ZalveroInstance
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import navigation.stack.NavigationStack

class AppUpdateChecker : Foreground.Listener {

    companion object {
        /**
         * The user is saved in doOnSuccess, so the stored user and program lists change only after
         * a successful load; failures surface as the mapped network exception and leave storage
         * untouched.
         */
        fun getUserInfo(zalveroInstance: ZalveroInstance): Single<UserInfoResponse> {
            val protoSettings: ProtobrainSettingsManager = zalveroInstance.createRepository()
            return zalveroInstance.api().loadUserInfo().mapErrorsToNetworkException()
                .doOnSuccess { userInfo -> applyUserInfo(zalveroInstance, protoSettings, userInfo) }
        }

        private fun applyUserInfo(zalveroInstance: ZalveroInstance, protoSettings: ProtobrainSettingsManager, userInfo: UserInfoResponse) {
            val info = userInfo.data
            zalveroInstance.userManager().saveUser(info)
            protoSettings.payedPrograms = info.programPaid
            protoSettings.accessPrograms = info.programAccess
        }

        // True when the current screen shows a component that must not be interrupted by an update
        private fun hasBlockingComponent(): Boolean {
            val line = NavigationStack.currentLine()
            val screen = line?.screen?.currentComponent

            // The checks are lambdas, so any() runs them in order and stops at the first true one,
            // and a null screen makes every check false. The gallery blocks only when the user may
            // add images to it.
            return listOf(
                { screen?.hasAnyComponentType(listOf("auth")) == true },

                { screen?.hasAnyComponentType(listOf("NEWS_WORKSHOP")) == true },
                { screen?.hasAnyComponentType(listOf("CHANNEL_WORKSHOP_COMPONENT")) == true },
                { screen?.hasAnyComponentType(listOf("privateOffice_EDIT")) == true },
                { screen?.hasAnyComponentType(listOf("channel")) == true },

                {
                    (screen?.findComponent("assetGallery") as? GalleryEntryComponent)
                        ?.let { PermissionChecker.allowsFunction(it.entity, "canAddImageToGallery") }
                        ?: false
                }
            ).any { it() }
        }
    }

    private var checkSubscription: Disposable? = null
    private var updateSubscription: Disposable? = null
    private var sleeping: Boolean = true


    private fun checkUserInfoChanged(): Single<Boolean> {
        // The saved info is read before getUserInfo runs because its success handler overwrites
        // the stored user; reading it afterwards would compare the new data with itself.
        val savedInfo = ZalveroUserManager.current().getUserInfo()
        return getUserInfo(ZalveroServerInfoStorage.getCurrentInstanceSafe())
            .map { isUserInfoChanged(savedInfo, it) }
    }

    private fun isUserInfoChanged(savedInfo: UserInfo, userInfo: UserInfoResponse): Boolean {
        return !userInfosAreSame(savedInfo, userInfo.data)
    }

    private fun scheduleUpdateCheck() {
        val featureEnabled = ScreenAccessRules.isFeatureEnabled()
        // True when the feature is off, or when it is on and a current server is known; for
        // example, feature on with no server gives false.
        val shouldReCheck = featureEnabled && SaasServerInfoStorage.hasCurrentServer()
            || !featureEnabled

        // A logged-in user always gets a first check; later checks need the previous one to be
        // disposed and shouldReCheck to be true.
        if ((checkSubscription == null
            || (checkSubscription!!.isDisposed
                && shouldReCheck))
            && ZalveroUserManager.current().isLoggedIn) {

            // Load errors are logged and turned into false, and the filter lets only true through,
            // so restartApp runs only when the user info changed.
            checkSubscription = checkUserInfoChanged()
                .onErrorResumeNext(::onUpdateError)
                .filter(::shouldRestart)
                .subscribe(::restartApp, { Logger.error(it) })
        }
    }

    private fun onUpdateError(error: Throwable): Single<Boolean> {
        Logger.error(error)
        return Single.just(false)
    }

    private fun shouldRestart(needToRestart: Boolean) = needToRestart

    /**
     * The argument is ignored: the restart is just showing the current activity's screen again,
     * and nothing happens when there is no current activity.
     */
    private fun restartApp(b: Boolean) {
        val navigator = ActivityNavigator
        val currentActivity = navigator.currentActivity
        if (currentActivity != null) {
            navigator.showScreen(currentActivity)
        }
    }

    /*
    * Sorts programs by id and the roles inside each program.
    */
    private fun sortItems(userInfo: UserInfo): List<UserProgram> {
        // The outer list is a new sorted copy, but the roles are sorted in place, so the programs
        // of the passed UserInfo are modified.
        val sortedPrograms = userInfo.programRoles.sortedWith { pr1, pr2 -> pr1.programId.compareTo(pr2.programId) }
        for (program in sortedPrograms) {
            program.roles.sort()
        }
        return sortedPrograms
    }

    private fun checkForUpdate() {
        // An update resolution that is already running is left alone, and the user-info check is
        // scheduled either way.
        if (updateSubscription == null || updateSubscription!!.isDisposed) {
            updateSubscription = resolveUpdate()
                .subscribe({}, { Logger.error(it) })
        }
        scheduleUpdateCheck()
    }

    fun resolveUpdate(resetWithRestart: Boolean = true): Completable {
        // The user-info check is scheduled when this method is called, not when the returned
        // Completable is subscribed.
        scheduleUpdateCheck()
        val updateDecisionExecutor: UpdateHandler = RestartUpdateHandler(resetWithRestart)
        return SaasUpdateResolver().resolveUpdate()
            .flatMapCompletable(updateDecisionExecutor::handleDecision)
    }

    fun goToSleep() {
        sleeping = true
    }

    fun wakeUp() {
        sleeping = false
    }

    private fun userInfosAreSame(s: UserInfo, t: UserInfo): Boolean {
        // Roles compare as sets, so order and duplicates are ignored: [a, b, a] equals [b, a].
        val sEqualT = { s.roles.toSet() == t.roles.toSet() }

        // Programs are only sorted and compared when the roles match
        val programsEqual = { sortItems(s) == sortItems(t) }

        return sEqualT() && programsEqual()
    }

    override fun onBecameForeground() {
        if (sleeping) {
            Logger.debug("Became foreground while sleep")
            wakeUp()
        } else if(hasBlockingComponent()) {
            Logger.debug("Became foreground on blocking components.")
        } else {
            Logger.debug("Became foreground. Trying to update.")
            checkForUpdate()
        }
    }

    override fun onBecameBackground() {}
}
