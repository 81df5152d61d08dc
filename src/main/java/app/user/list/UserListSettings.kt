/*
 * Collects the rules that decide how user rows look. The permission flags, current user id,
 * anonymity check and project check are read once, when the object is built. The event topics come
 * from the nearest EventComponent above the given component. ListUserVm.create asks it, for each
 * user, which text, labels and portrait request to use.
 */
package app.user.list

import android.content.Context
import android.graphics.drawable.Drawable
import app.booking.Event
import app.component.BaseComponent
import app.entity5.Entity
import app.event.EventComponent
import app.json.AvatarImages
import app.json.ShareHelper
import app.permissions.PermissionChecker
import app.profile3.Profile
import app.settings.SettingsManager
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class UserListSettings(initialComponent: BaseComponent?) {
    private val accessInteractor = AccessInteractor.instance
    private val currentUserId = SettingsManager.instance.currentUserId
    private val showAuthLabel = PermissionChecker.instance.isEnabledFor("showAuthLabel")
    private val showVerifiedLabel = PermissionChecker.instance.isEnabledFor("showVerifiedLabel")
    private val showFmshLabel = !accessInteractor.isAnonymous() && ShareHelper.isCurrentProject("fmsh")
    /**
     * This is null when there is no component or no EventComponent ancestor. In that case
     * getJobDescription always returns null.
     */
    private val jobs = initialComponent?.findSelfOrAncestor(EventComponent::class.java)?.entity?.let { Event(it).topics }
    private val showCompanyInsteadOfJob = PermissionChecker.instance.isEnabledFor("showCompanyOnUserListInsteadJob")
    private val mediaCache = AvatarImages.defaultOptions2()

    /**
     * Finds the topic entry whose id equals the user's id and joins its topics with a blank line
     * between them. It returns null when no entry matches or the entry has no topics.
     */
    fun getJobDescription(user: Profile): String? = user.id.let { userId ->
        jobs?.find { it.id == userId }?.topics?.joinToString(separator = "\n\n")
    }

    /**
     * Each call starts a new Glide drawable request with the avatar source applied. The request
     * only loads once the caller puts it into a view.
     */
    fun loadPortrait(ctx: Context, user: Entity): RequestBuilder<Drawable> {
        val requestBuilder = Glide.with(ctx).asDrawable()
        return AvatarImages.applyAvatarSource(requestBuilder, user)
    }

    val isFmshEnabled get() = showFmshLabel

    fun getJobOrCompany(user: Profile) = if (showCompanyInsteadOfJob) user.company else user.profession

    /**
     * The auth label needs both the permission flag and the current user's id among the user's
     * ids.
     */
    fun shouldShowAuthLabel(user: Profile) = showAuthLabel && containsCurrentUser(user)

    fun shouldShowVerifiedLabel(user: Profile) = showVerifiedLabel && accessInteractor.isVerified(user.ids)

    fun containsCurrentUser(user: Profile) = currentUserId in user.ids

}
