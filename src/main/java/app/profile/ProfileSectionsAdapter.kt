/*
 * Builds the tab pager for a profile screen: an information tab always, plus activity and
 * logistics tabs when permissions allow. The constructor is private, so instances come only from
 * createSections, which picks the tab order and hands the non-null tabs to setItems.
 */
package app.profile

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.R
import app.content.screens.TemplatePage
import app.permissions.PermissionChecker
import app.profile3.Profile
import app.screen2.ScreenFragment
import app.section.PlaceEventsComponent
import profile.ProfileView
import ui.tabs.ComponentTab
import ui.tabs.TabPagerAdapter

class ProfileSectionsAdapter private constructor(fm: FragmentManager) : TabPagerAdapter(fm) {
    companion object Factory {
        /**
         * True only when viewing another user whose entity allows the named function.
         */
        private fun isFirstTabVisible(user: Profile) =
            user.isCurrentUser.not() && PermissionChecker.allowsEntityFunction(
                user.entity,
                "showFirstActivityTabOnUserScreen"
            )

        /**
         * Returns null when the global function hideActivityUsers is allowed.
         */
        private fun createActivityTab(ctx: Context, user: Profile) = let {
            if (!PermissionChecker.allowsGlobalFunction(
                    "hideActivityUsers"
                )
            ) {
                ComponentTab(
                    title = ctx.getString(R.string.component_profile_new_section_activity),
                    fragment = ScreenFragment.factory(PlaceEventsComponent.forUser(user))
                )
            } else {
                null
            }
        }

        private fun createLogisticsTab(ctx: Context, user: Profile) = let {
            run {
                // The other-profile permission also shows the tab on one's own profile; the
                // self-profile permission is checked only for the current user.
                @Suppress("ComplexCondition")
                var showTab =
                    PermissionChecker.allowsGlobalFunction("canSeeLogisticsOnAnotherProfile")
                if (user.isCurrentUser) {
                    showTab = showTab || PermissionChecker.allowsGlobalFunction(
                        "canSeeLogisticsOnSelfProfile"
                    )
                }
                showTab
            }.takeIf { it }?.let {
                ComponentTab(
                    title = ctx.getString(R.string.component_profile_new_section_logistics),
                    fragment = ScreenFragment.factory(TemplatePage.createSection(user))
                )
            }
        }

        fun createSections(
            user: Profile,
            ctx: Context,
            fm: FragmentManager
        ) = ProfileSectionsAdapter(fm).apply {
            val infoTab = ComponentTab(
                title = ctx.getString(R.string.component_profile_new_section_information),
                fragment = ScreenFragment.factory(ProfileView.createSection(user))
            )
            val activityTab = createActivityTab(ctx, user)
            val logisticsTab = createLogisticsTab(ctx, user)
            // Another user with the first-tab permission gets Activity, Information, Logistics;
            // otherwise the order is Information, Logistics, Activity.
            val tabs: List<ComponentTab?> = if (isFirstTabVisible(user)) {
                listOf(activityTab, infoTab, logisticsTab)
            } else {
                listOf(infoTab, logisticsTab, activityTab)
            }
            // Missing tabs are dropped, so hidden activity and no logistics permission leave only
            // Information.
            setItems(tabs.filterNotNull())
        }
    }
}
