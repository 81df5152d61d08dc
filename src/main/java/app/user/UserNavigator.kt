/*
 * Routes user-related navigation. Every open call ends in openChannelScreen, which sends guests
 * (users the injected UserManager reports as not logged in) to the auth screen and everyone else
 * to the user screen for the given id and title. The companion's getOrCreate keeps one lazily
 * created instance. The remaining members answer permission checks for chat and the user list.
 */
package app.user

import android.app.Activity
import app.action2.ActionFactory
import app.instances.InstanceCache
import app.launcher.ActivityLauncher
import app.permissions.PermissionChecker
import app.profile3.Profile
import app.session.UserManager

class UserNavigator(private val userManager: UserManager) {

    companion object : InstanceCache<UserNavigator>({ UserNavigator(it.createUser()) }) {
        private var instance: UserNavigator? = null

        // Creates the instance with UserManager.get() on the first call and returns that same
        // instance on every later call.
        fun getOrCreate(): UserNavigator {
            val user = instance ?: UserNavigator(UserManager.get())
            instance = user
            return user
        }
    }

    fun openChannelScreen(activity: Activity, id: Int, title: String) {
        if (isGuest) {
            ActivityLauncher.launch(ActionFactory.authAction(), activity)
        } else {
            ActivityLauncher.launch(ActionFactory.userAction(id, title), activity)
        }
    }

    fun openUser(activity: Activity, id: Int, title: String) = openChannelScreen(activity, id, title)

    /**
     * The title is the short name: surname and name joined by a space, with blank parts dropped.
     */
    fun openUserScreen(activity: Activity, user: Profile) =
            openChannelScreen(activity, user.id, UserTextFormatter.formatShortName(user.entity))

    /** The chat with a user is that user's channel screen. */
    fun goToChat(activity: Activity, user: Profile) = openUserScreen(activity, user)

    /**
     * This is evaluated on every access, so it follows changes in login state.
     */
    val isGuest: Boolean get() = !userManager.isLoggedIn()

    fun isUserVisible(user: Profile): Boolean = PermissionChecker.canChatWithUser(user.entity)

    fun isUserListButtonEnabled(): Boolean = PermissionChecker.allowsGlobalFunction("showUserListButtonOnChatListScreen")
}
