/*
 * Shows the signed-in user's profile header with avatar and name, along with a set of options, and
 * carries out those options' actions. createView binds the layout with this component as its view
 * model, so the layout can call the public methods here. It also decides which options are visible
 * from the current project and settings.
 */
package app.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.action2.ActionFactory
import app.databinding.ProfileHeaderBinding
import app.entity5.EntryObject
import app.guide.GuideType
import app.json.AvatarImages
import app.json.ShareHelper
import app.profile3.Profile
import app.res.LayoutIds
import app.res.StringResources
import app.session.ProtobrainSettingsManager
import app.session.UserManager
import app.settings.SettingsManager
import app.view.ViewVisibility
import analytics.AnalyticsEvents

class UserProfileComponent(obj: EntryObject<*,*>, parent: BaseComponent?) : ViewComponent(obj, parent) {
    private lateinit var binding: ProfileHeaderBinding
    /**
     * Fetched once at construction and shared by createView and logout.
     */
    private val userSession = UserManager.getInstance()

    companion object {

    }

    fun openAccesses() {
    }

    fun openEditProfile() {
        dispatchAction(ActionFactory.bannerListAction())
    }

    fun contactSupport() {
        val activity = currentActivity
        val feedbackEmail = SettingsManager.getInstance().feedbackEmail
        // A blank feedback email counts as unset: "" or "  " falls back to the default support
        // address string resource.
        val email = if (feedbackEmail.isBlank()) null else feedbackEmail
        val dir = email ?: activity.getString(StringResources.fire_default_support_email)
        ShareHelper.sendEmail(activity, dir)
        AnalyticsEvents.logFeedbackClicked()
    }

    fun openZalveroPage() {
        dispatchAction(ActionFactory.guideAction(GuideType.ZALVERO))
    }

    fun logout() {
        // Settings are refreshed before the session logs out, and the logout is recorded in
        // analytics last.
        ProtobrainSettingsManager.getInstance().refresh()
        userSession.logout()
        AnalyticsEvents.logLogout()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val layoutInflaater = LayoutInflater.from(ctx)
        val viewBinding:ProfileHeaderBinding = DataBindingUtil.inflate(layoutInflaater, LayoutIds.component_user_profile, parent, false)

        binding = viewBinding
        viewBinding.setViewModel(this)
        val user = userSession.getUser()
        // Without a signed-in user the avatar is not loaded, and the name text is set to null.
        if (user != null) {
            val loadAvatarFor = AvatarImages.loadAvatarFor(ctx, user)
            loadAvatarFor.into(binding.avatar)
        }

        binding.actionText.setText(if (user == null) null else Profile(user).getName())
        // A screen-entry event is logged each time the view is created.
        AnalyticsEvents.logEnterScreen("SCREEN_PERSONAL_AREA")
        val visibilitySetter = ViewVisibility
        // The accesses option is hidden when the current project is "sinergy" or "football" and
        // shown for every other project.
        visibilitySetter.setVisible(binding.optionAccesses, !ShareHelper.isCurrentProject("sinergy") && !ShareHelper.isCurrentProject("football"))
        visibilitySetter.setVisible(binding.optionGuide, SettingsManager.getInstance().isShowGuide)
        return viewBinding.root
    }
}
