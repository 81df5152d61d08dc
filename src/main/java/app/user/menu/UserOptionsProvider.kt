/*
 * Builds the options menu for a user profile, choosing between two lists by whether the profile is
 * the signed-in user's own. getOptions wraps the raw entity in a Profile and passes it to
 * buildOptions, which dispatches to buildOwnOptions or buildGuestOptions. Each builder starts from
 * an empty list and appends one item per check that passes, so the order of the checks is the
 * order of the returned list. Permission and setting checks come from shared singletons, while
 * every click action except favorites goes through the ProfileFragment given to the constructor.
 */
package app.user.menu

import app.access2.AccessOperation
import app.component.BaseComponent
import app.entity5.Entity
import app.favorites.FavoritesListEntity
import app.favorites.FavoriteManager
import app.launcher.ActivityLauncher
import app.options.menu.OptionItem
import app.permissions.PermissionChecker
import app.profile.ProfileFragment
import app.profile3.Profile
import app.res.AppResources
import app.res.ResourceIds
import app.res.StringResources
import app.session.UserManager
import app.settings.SettingsManager
import app.user.UserNavigator
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor

class UserOptionsProvider(private val navigator: ProfileFragment) :
    BaseOptionsProvider<Profile>(){

    /**
     * Fetched once when the provider is created; its poll and QR flags are read again on each
     * build.
     */
    private val settings = SettingsManager.Companion.getInstance()

    //show verify option

    private fun buildGuestOptions(baseComponent: BaseComponent, user: Profile): List<OptionItem> {
        // Can come back empty when none of the checks below passes.
        val options = mutableListOf<OptionItem>()
        val permissionChecker = PermissionChecker.instance
        if (permissionChecker.isAllowed("canViewUsersPosters")) {
            options += OptionItem(
                ResourceIds.option_posters,
                AppResources.exponents_menu,
                baseComponent.getString2(StringResources.option_posters)
            ) { navigator.goWatchPosters() }
        }

        // Messaging depends on the user navigator's visibility check, not on a permission name.
        if (UserNavigator.getOrCreate().isUserVisible(user)) {
            options += OptionItem(
                ResourceIds.option_user_message,
                AppResources.ic_user_option_message,
                baseComponent.getString2(StringResources.user_option_message)
            ) { navigator.startChat() }
        }

        // Meeting and question checks are made against the viewed user's entity, so they can
        // differ from one profile to another.
        if (permissionChecker.canMeetWithUser(user.entity)) {
            options += OptionItem(
                ResourceIds.option_user_meeting,
                AppResources.ic_user_option_meeting,
                baseComponent.getString2(StringResources.user_option_meeting)
            ) {
                navigator.goToMeetings()
            }
        }

        if (permissionChecker.canQuestionUser(user.entity)) {
            options +=  OptionItem(
                ResourceIds.option_user_question, AppResources.ic_seminar,
                baseComponent.getString2(StringResources.option_question)
            ) {
                navigator.invokeAskQuestion()
            }
         }

        val userPollEnabled = settings.isPollOnUserEnabled2
        val userPollEnabledForAuthorizedOnly = settings.isPollEnabledForAuthorized2
        // With polling enabled and the authorized-only flag set, a logged-out viewer gets no poll
        // item; with that flag clear, login state is ignored.
        if(userPollEnabled && (!userPollEnabledForAuthorizedOnly || UserManager.FACTORY.getInstance().isLoggedIn)) {
            options += OptionItem(
                ResourceIds.option_user_polling,
                AppResources.ic_option_polling,
                baseComponent.getString2(StringResources.option_polling)
            )
            { navigator.invokeGoToPoll() }
        }

        // The note option is appended only when the shared helper returns a non-null item.
        noteOption(baseComponent, user)?.let {
            options += it
        }

        //show verify option
        val ai = AccessInteractor.Companion.getInstance()
        // Offered only if the viewer may verify users and this profile's ids are not already
        // verified, so an already verified user shows no verify item.
        if(ai.canVerifyUsers() && !ai.isVerified(user.ids)) {
            options += OptionItem(ResourceIds.option_user_verify, AppResources.ic_user_option_verify, baseComponent.getString2(StringResources.user_option_verify)) {
                navigator.invokeVerifyAction()
            }
        }

        return options
    }

    private fun buildOwnOptions(baseComponent: BaseComponent, user: Profile): List<OptionItem> {
        val options = mutableListOf<OptionItem>()
        if (settings.isUseQRForUserProfile) {
            options += OptionItem(
                ResourceIds.option_user_qr,
                AppResources.ic_option_qr,
                baseComponent.getString2(StringResources.option_qr)
            ) { navigator.invokeShowQR() }
        }
        // Edit is added unconditionally, so the own list always has at least one item.
        options += OptionItem(
            ResourceIds.option_user_edit,
            AppResources.ic_edit,
            baseComponent.getString2(StringResources.option_edit)
        ) { navigator.goEdit() }
        val permissionChecker = PermissionChecker.instance
        // Same id and action as the guest posters item, but gated by a different permission and
        // labelled as the user's own posters.
        if (permissionChecker.isAllowed("canCreatePosters")) {
            options += OptionItem(
                ResourceIds.option_posters,
                AppResources.exponents_menu,
                baseComponent.getString2(StringResources.option_my_posters)
            ) { navigator.goWatchPosters() }
        }
        // Unlike the other items, this action launches the favorites list through ActivityLauncher
        // with the passed component instead of the navigator.
        if(FavoriteManager.isFavoriteEnabled()) {
            options += OptionItem(
                ResourceIds.option_user_favorites,
                AppResources.ic_star_border_black_24dp,
                baseComponent.getString2(StringResources.bookmarked)
            ) { ActivityLauncher.launch(FavoritesListEntity.Companion.create(), baseComponent) }
        }
        if (permissionChecker.isAllowed("showMyTickets")) {
            options += OptionItem(
                ResourceIds.option_user_tickets,
                AppResources.ticket_menu,
                baseComponent.getString2(StringResources.my_tickets)
            ) { navigator.goToMyTickets() }
        }

        if (permissionChecker.allowsGlobalFunction("canShowMeetingsOnSelfScreen", AccessOperation.EDIT)) {
            options += OptionItem(
                ResourceIds.option_user_my_schedule,
                AppResources.ic_my_schedule,
                baseComponent.getString2(StringResources.option_my_schedule)
            ) { navigator.invokeGoToMySchedule() }
        }

        if (permissionChecker.isAllowed("showQuestionOnUserScreen")) {
            // Passes when the role function is absent, or present and allowing this user; either
            // way showQuestionOnSelfScreen must also be allowed. For example, a role function that
            // is present but does not allow the user hides the item even with both flags on.
            if ((!permissionChecker.hasFunction("rolesWithWhomWeCanQuestion") || (permissionChecker.hasFunction(
                    "rolesWithWhomWeCanQuestion"
                ) && permissionChecker.allowsFunction(user.entity,
                    "rolesWithWhomWeCanQuestion"
                ))) && permissionChecker.isAllowed("showQuestionOnSelfScreen")) {
                options += OptionItem(
                    ResourceIds.option_user_my_questions,
                    AppResources.ic_seminar,
                    baseComponent.getString2(StringResources.option_my_questions)
                ) {
                    navigator.invokeGoToMyQuestions()
                }
            }
        }

        return options
    }

    override fun getOptions(baseComponent: BaseComponent, entity: Entity): List<OptionItem> {
        return buildOptions(baseComponent, Profile(entity))
    }

    /**
     * isCurrentUser alone selects the list, and only one builder runs per call.
     */
    fun buildOptions(baseComponent: BaseComponent, entityWrapper: Profile): List<OptionItem> {
        return if (entityWrapper.isCurrentUser) buildOwnOptions(
            baseComponent,
            entityWrapper
        ) else buildGuestOptions(baseComponent, entityWrapper)
    }
}
