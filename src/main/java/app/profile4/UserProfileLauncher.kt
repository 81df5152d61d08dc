/*
 * Opens a user's profile from clicks on profile rows, list items or avatars, but only for a
 * logged-in user; anyone else gets a warning to authorize. The user entity is first refreshed from
 * the repository. A progress indicator stays up until the result arrives on the main thread, and
 * then the profile action runs against the owning component.
 */
package app.profile4

import alert.AlertManager
import app.action2.ActionFactory
import app.author.UserVm
import app.component.BaseComponent
import app.disposable.Trackable
import app.entity5.Entity
import app.json.BadgeUtils
import app.launcher.execute
import app.profile3.Profile
import app.res.StringResources
import app.session.UserManager
import data.entity.EntityRepository

class UserProfileLauncher(private val component: BaseComponent) : Trackable by component {

    private fun openUserProfile(userEntity: Entity) = run {
        BadgeUtils.showContentProgress()
        // The subscription is added to the composite that Trackable delegates to the component.
        val subscription = EntityRepository.current().refreshEntity(userEntity)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::onProfileLoaded, ::onProfileError)
        subscription.addToComposite()
    }

    private fun onProfileLoaded(userEntity: Entity) = run {
        val action = ActionFactory.userProfileAction(userEntity)
        action.execute(component)
        BadgeUtils.hideContentProgress()
    }

    /**
     * Hides the progress here as well, so a failed refresh does not leave it on screen.
     */
    private fun onProfileError(e: Throwable) = run {
        AlertManager.error(e)
        BadgeUtils.hideContentProgress()
    }

    private fun openProfileIfLoggedIn(userEntity: Entity) {
        val userViewModel = UserManager.FACTORY.instance
        if (userViewModel.isLoggedIn()) {
            openUserProfile(userEntity)
        } else {
            showAuthorizeWarning()
        }
    }

    private fun showAuthorizeWarning() = AlertManager.showWarningById(StringResources.warning_authorize_to_see_user)

    fun onUserClicked(user: Profile) = openProfileIfLoggedIn(user.entity)

    fun onUserItemClicked(user: Any) {
        // Items that are not a UserVm are ignored without any message.
        if (user !is UserVm) return
        openProfileIfLoggedIn(user.user.entity)
    }

    fun onUserAvatarClicked(user: Profile) = openProfileIfLoggedIn(user.entity)

}
