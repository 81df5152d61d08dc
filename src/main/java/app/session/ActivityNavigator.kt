/*
 * Decides which screen the app shows and keeps track of the open activities. Activities add and
 * remove themselves from activityStack. start() subscribes to user status changes and then routes
 * once through replaceAllWithBestScreen. That method picks the auth screen, the required profile
 * edit screen or the menu screen; each choice is wrapped in a replace-all action and launched
 * through ActivityLauncher. Screen-level work (diffs, events, messages, the current screen) goes
 * through NavigationStack instead of activityStack. The restart methods finish every registered
 * activity and then relaunch the launch screen from the current activity.
 */
package app.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import accessfilter.EntityStore
import app.action2.ActionFactory
import app.action2.ScreenBuilder
import app.attach.Event
import app.entity5.ActionObject
import app.entity5.Screen
import app.instance.diff.EntityDiff
import app.json.ScreenAccessRules
import app.json.ScreenMenuLoader
import app.navigation2.BackButtonNavigator
import app.navigation2.CloseButtonNavigator
import app.navigation2.DefaultBackNavigator
import app.navigation2.NoBackButtonNavigator
import app.navigation2.ScreenNavigator
import app.network2.SocketManager
import app.profile5.EditMode
import app.push.PushMessage
import app.screen.ScreenComponent
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import biz.i20.campuzcore.util.Foreground
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import timber.log.Timber
import navigation.stack.NavigationStack
import poll.MenuType
import search2.SearchState
import app.settings.SettingsManager as CampuzInstanceSettingsManager
import ui.diff.DiffAction
import ui.diff.GroupDiffer
import ui.message.ScreenMessageLauncher
import app.launcher.ActivityLauncher

object ActivityNavigator {
    /**
     * Filled by registerActivity and emptied by unregisterActivity. finishAllActivities walks it,
     * and currentActivity falls back to its last entry.
     */
    private val activityStack = ArrayList<Activity>()
    /**
     * Holds the status subscription so that a later start() can dispose the earlier one.
     */
    private var navigationSubscription: Disposable? = null
    val activityCount: Int
        get() = activityStack.size

    /**
     * Uses the main screen id from settings unless the menu has targets and none of them has that
     * id; in that case the first menu target wins. Example: main id 7 with menu targets 3 and 5
     * gives screen 3. Targets 7 and 3 give the store lookup of 7, and so does an empty menu. The
     * lookup can return null.
     */
    val activeScreenOrDefault: Screen?
        get(){
            val settingsManager = CampuzInstanceSettingsManager.current()
            val mainScreenId = settingsManager.getSettingsHolder().getMainScreenId()
            val menuItems = ScreenMenuLoader.getMenuItems()
                    .mapNotNull { it.location?.target }
            //Take the 1st menu screen when the main screen is not in the menu
            if (!menuItems.isEmpty() && !menuItems.any { it.id.toLong() == mainScreenId }) {
                return menuItems.firstOrNull() ?: Screen()
            }else{
                return EntityStore.findByLongId(mainScreenId)
            }
        }

    /**
     * Recomputed on every read, so it follows the current settings and menu.
     */
    val screenModel: ActionObject
        get() = ActionFactory.replaceAllScreenAction(activeScreenOrDefault)

    // The same members under the names the callers use
    val instance get() = this
    val currentActivityCount: Int get() = activityCount
    @JvmName("activityCountValue") fun getActivityCount() = activityCount
    @JvmName("currentScreenActivityValue") fun getCurrentScreenActivity() = currentScreenActivity
    val currentScreenComponent: ScreenComponent? @JvmName("currentScreenComponentValue") get() = getCurrentScreenComponent()
    @JvmName("screenModelValue") fun getScreenModel() = screenModel
    fun showScreen(activity: Activity) = replaceAllWithBestScreen(activity)

    /**
     * Prefers the top screen from NavigationStack and otherwise takes the most recently registered
     * activity.
     */
    val currentActivity: Activity?
        get() = currentScreenActivity ?: activityStack.lastOrNull()

    val currentScreenActivity: ScreenActivity?
        get() {

            return NavigationStack.currentScreen()
        }

    /**
     * Re-routes only when auth is needed at start, the profile data is required, or the new status
     * is ANONYMOUS; other changes leave the current screen in place.
     */
    private fun onUserStatusChange(activity: Activity, status: UserManager.UserStatus) {
        val settingsManager = CampuzInstanceSettingsManager.current()
        val needAuthOnStart = settingsManager.isNeedAuthOnStart
        val userProfileRequiredSetData = settingsManager.isUserProfileRequiredSetData
        if (needAuthOnStart || userProfileRequiredSetData || status == UserManager.UserStatus.ANONYMOUS) {
            replaceAllWithBestScreen(activity)
        }
    }


    //Re-routes to the best screen whenever the user status changes
    private fun subscribeToUserStatus(activity: Activity,
                                      userManager: ZalveroUserManager = ZalveroUserManager.getInstance()): Disposable {
        // Disposing first keeps at most one status subscription alive when start is called again.
        navigationSubscription?.dispose()
        navigationSubscription = null

        // Held weakly so the subscription does not keep the starting activity alive. It is used
        // only when currentActivity is null, and skipped if it is finishing.
        val activityRef = WeakReference(activity)
        // distinctUntilChanged routes only once for a repeated status. The error handler only
        // logs, and under RxJava an error ends the subscription.
        val subscription = userManager.onUserStatusChanged()
                .distinctUntilChanged()
                .subscribe({ status ->
                    val target = currentActivity ?: activityRef.get()?.takeIf { !it.isFinishing }
                    if (target != null) {
                        onUserStatusChange(target, status)
                    }
                }, Timber::e)
        return subscription
    }

    fun isSingleActivity(): Boolean {
        // Both conditions must hold: the feature is on and NavigationStack has at most one line.
        // The auth and edit screens use the result to decide on the back button and top bar.
        return ScreenAccessRules.isFeatureEnabled() && NavigationStack.lineCount() <= 1
    }

    fun registerActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun unregisterActivity(activity: Activity) {
        activityStack.remove(activity)
    }


    fun createMenuLayout(): ScreenNavigator {
        // The when is exhaustive over MenuType, so a new enum value must get a branch here before
        // this compiles.
        return when (menuStyle) {
            MenuType.TAB_BAR -> CloseButtonNavigator()
            MenuType.HAMBURGER -> BackButtonNavigator()
            MenuType.NO_MENU -> DefaultBackNavigator()
            MenuType.ONE -> NoBackButtonNavigator()
        }
    }


    fun finishAllActivities() {
        // Only calls finish; removing the activities from the list is left to unregisterActivity.
        for (activity in activityStack) {
            activity.finish()
        }
    }

    fun getCurrentScreenComponent(): ScreenComponent? {
        return NavigationStack.topVisibleScreen()?.currentComponent
    }

    fun getScreenConfig(dcScreenComponent: ScreenComponent): SearchState {
        // Reads the output context of the screen below the component's activity. It returns a
        // fresh SearchState when there is no such screen, component or context.
        val previousScreen = NavigationStack.previousScreen(dcScreenComponent.activity)
        return previousScreen?.currentComponent?.getOutputContext() ?: SearchState()
    }

    val menuStyle: MenuType
        get() {
            val settings = CampuzInstanceSettingsManager.current()
            // A cacheEntry of NO_MENU overrides the default menu type from the settings holder;
            // any other value defers to that default.
            return if (settings.cacheEntry == MenuType.NO_MENU) {
                MenuType.NO_MENU
            } else settings.getSettingsHolder().getDefaultMenuType()
        }

    fun start(activity: Activity) {
        // The status subscription is in place before the first routing runs.
        navigationSubscription = subscribeToUserStatus(activity)
        replaceAllWithBestScreen(activity)
    }

    fun showDefaultScreen(activity: Activity) {
        val settingsManager = CampuzInstanceSettingsManager.current()
        val authScreenId = settingsManager.authScreenId
        // Nothing is launched if the store has no entity with the auth screen id.
        val screen = EntityStore.findByLongId(authScreenId.toLong())
        val isSingleActivity = isSingleActivity()
        if (screen != null) {
            // The back button and top bar follow isSingleActivity, while the close and menu
            // buttons are always off on this screen.
            screen.setValue("addBackButton", isSingleActivity)
            screen.setValue("addCloseButton", false)
            screen.setValue("addMenuButton", false)
            screen.setValue("ADD_TOP_BAR", isSingleActivity)
            val actionObject = ActionFactory.replaceAllScreenAction(screen)
            ActivityLauncher.launch(actionObject, activity)
        }
    }

    fun replaceAllWithBestScreen(activity: Activity) {
        val userManager = ZalveroUserManager.getInstance()
        val settingsManager = CampuzInstanceSettingsManager.current()
        val jwtSettings = settingsManager.jwtSettings
        // Missing JWT settings count as not shared.
        val isSharedAccount = jwtSettings?.oneAccountPerPlatform ?: false


        // A logged-in user gets the socket connection started. A guest stops at the auth screen
        // when auth is needed at start and the account is not shared per platform.
        if (userManager.isLoggedIn) {
            // Subscribed with no handlers, so the result of the connection is not observed here.
            SocketManager.getInstance().connect().subscribe()
        } else if (settingsManager.isNeedAuthOnStart && !isSharedAccount) {
            showDefaultScreen(activity)
            return
        }

        // Checked for logged-in users as well; without the data agreement the auth screen is
        // shown.
        if (!userManager.isAgreementUserData) {
            showDefaultScreen(activity)
            return
        }

        // The edit screen is shown only when profile data is required, the profile is unfilled and
        // the user is logged in. Example: a guest on a shared account who has agreed reaches the
        // menu screen.
        if (settingsManager.isUserProfileRequiredSetData && !userManager.hasFilledProfile() && userManager.isLoggedIn) {
            showEditRequiredScreen(activity)
        } else {
            showMenuScreen(activity)
        }
    }

    fun showEditRequiredScreen(activity: Activity) {
        val screen = ScreenBuilder.createPrivateOfficeEditScreen(EditMode.EDIT_REQUIRED)

        val isSingleActivity = isSingleActivity()

        screen.setValue("addBackButton", isSingleActivity)
        screen.setValue("addCloseButton", false)
        screen.setValue("addMenuButton", false)
        screen.setValue("ADD_TOP_BAR", isSingleActivity)

        val actionObject = ActionFactory.replaceAllScreenAction(screen)
        ActivityLauncher.launch(actionObject, activity)
    }

    fun showMenuScreen(activity: Activity) {
        val settings = CampuzInstanceSettingsManager.current()
        // The non-null assertion throws if the main screen id is not in the store and the menu
        // fallback did not apply.
        val screen = activeScreenOrDefault!!

        // The menu button follows the cached menu type, not the default from the settings holder.
        if (settings.cacheEntry == MenuType.HAMBURGER) {
            screen.putValue("addMenuButton", true)
        }

        screen.putValue("IS_FROM_MENU", true)

        val actionObject = ActionFactory.replaceAllScreenAction(screen)
        ActivityLauncher.launch(actionObject, activity)
    }

    /**
     * GroupDiffer classifies the diff against each screen activity's current component. UPDATE
     * reloads the screen, REMOVE finishes it and NOTHING leaves it alone.
     */
    internal fun applyDiff(diff: EntityDiff) {
        val doNothing = {}
        NavigationStack
                .lines
                .mapNotNull { it.screen }
                .map { GroupDiffer(it.currentComponent) to it }
                .map { (differ, activity) ->
                    activity to differ.classifyDiff(diff)
                }
                .forEach { (activity, action) ->
                    when (action) {
                        DiffAction.UPDATE -> activity.reloadScreen()
                        DiffAction.REMOVE -> activity.finish()
                        DiffAction.NOTHING -> doNothing()
                    }
                }
    }

    fun restartApplication() {
        Timber.d("Branch.IO splash restart application")
        val currentActivity = currentActivity
        // Without a current activity nothing happens, not even finishing.
        if (currentActivity != null) {
            // All activities are asked to finish before the launch, which still uses the current
            // activity as its context.
            finishAllActivities()
            LaunchScreenActivity.launcher.startLaunch(currentActivity)
        }
    }


    fun restartApplicationWithIntent(intent: Intent?) {
        Timber.d("Branch.IO splash restart application")
        val currentActivity = currentActivity
        if (currentActivity != null) {
            finishAllActivities()
            // A null intent gives the same plain launch as restartApplication.
            if (intent == null) {
                LaunchScreenActivity.launcher.startLaunch(currentActivity)
            } else {
                LaunchScreenActivity.launcher.startWithIntent(currentActivity,intent)
            }
        }
    }

    fun restartWithoutData() {
        // Acts only when NavigationStack has lines. The non-null assertion below depends on
        // currentScreenActivity then being set.
        val hasScreens = NavigationStack.lineCount() > 0
        Foreground.getInstance().isForeground
        if (hasScreens) {
            val screenActivity = currentScreenActivity
            finishAllActivities()
            Timber.d("Branch.IO splash restart app without load data")
            LaunchScreenActivity.launcher.startLaunch(screenActivity!!)
        }
    }

    fun dispatchEvent(eventObject: Event) {
        // Every screen activity held in NavigationStack lines receives the event, not just the top
        // one.
        NavigationStack.lines
                .mapNotNull { it.screen }
                .forEach { screenActivity ->
                    screenActivity.dispatchEvent(eventObject)
                }
    }

    fun showMessage(message: PushMessage) {
        // The message is shown on the activity of the top visible screen's component; with no
        // component or activity it is dropped.
        val component = getCurrentScreenComponent()
        if (component != null) {
            val activity = component.activity
            if (activity != null) {
                ScreenMessageLauncher.displayMessage(activity, message)
            }
        }
    }

    fun openLaunchScreen(context: Context) {
        LaunchScreenActivity.launcher.startFromPush(context)
    }
}

/** The navigator under the name the list items use to send events to every open screen. */
typealias EventDispatcher = ActivityNavigator
