/*
 * Gates actions that need a signed-in user. When nobody is logged in and the caller's predicate
 * denies anonymous use, it shows a warning, launches the auth screen and returns false.
 */
package app.json

import android.app.Activity
import app.action2.ActionFactory
import app.component.BaseComponent
import app.res.StringResources
import app.session.UserManager
import alert.AlertManager
import app.launcher.ActivityLauncher

object SignInGuard {
    fun checkAccessFor(availableForAnonymous: () -> Boolean, activity: Activity): Boolean {
        // The predicate is only evaluated when no user is logged in.
        if (!UserManager.getInstance().isLoggedIn && !availableForAnonymous()) {
            AlertManager.showWarning(activity.getString(StringResources.you_must_sign_in))
            ActivityLauncher.launch(ActionFactory.authAction(), activity)
            return false
        }
        return true
    }

    /**
     * The default predicate is false, so this variant requires sign-in unless the caller allows
     * anonymous access.
     */
    fun checkAccessFor(availableForAnonymous: () -> Boolean = { false }, component: BaseComponent): Boolean {
        return checkAccessFor(availableForAnonymous, component.currentActivity2)
    }
}
