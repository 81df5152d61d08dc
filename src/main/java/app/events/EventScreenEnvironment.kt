/*
 * Holds the per-screen settings that each event row reads while building its view model and view.
 * Permission flags, the favorites switch, the user managers and the tint color are read once when
 * the object is created. Values that depend on the component are lazy and read it on first access.
 * Changing `component` after that does not change them.
 */
package app.events

import app.favorites.FavoriteManager
import app.component.BaseComponent
import app.filter4.DateEqualFilter
import app.entity5.Entity
import app.json.ThemeColors
import app.meeting.EventDelegate
import app.permissions.PermissionChecker
import accessfilter.EntityStore
import app.session.UserManager
import app.session.UserTagManager
import app.settings.SettingsManager
import app.colors.ThemeManager as ThemeSpec

class EventScreenEnvironment(initialComponent: BaseComponent? = null) {
    var component: BaseComponent? = initialComponent
    val settings: UserTagManager = UserTagManager.getInstance()
    val userManager: UserManager = UserManager.getInstance()
    val isShowTimer: Boolean = PermissionChecker.isEnabled("showTimerOnEventCell")
    val isShowParentPlace: Boolean = PermissionChecker.isEnabled("showParentPlaceOnEventList")
    val isShowCategory: Boolean = PermissionChecker.isEnabled("showCategoryOnEventCell")

    val isFavoritesEnabled: Boolean = FavoriteManager.isFavoriteEnabled()

    val tintColor: Int = ThemeColors.getColor(ThemeSpec.ColorType.ELEMENT_DEFAULT_TINT_COLOR)

    /**
     * Date filter from the component, used by EventDelegate to format times; null when no
     * component is set.
     */
    val displayInfo: DateEqualFilter? by lazy {
        EventDelegate.findDateFilter(component)
    }

    val isForeignSchedule: Boolean by lazy {
        component?.hasParam("IS_FOREIGN_SCHEDULE") ?: false
    }
    /**
     * Falls back to 0 when there is no component or the parameter is absent. That 0 is then used
     * for the user lookup below.
     */
    val foreignUserId: Int by lazy {
        component?.getIntParam("FOREIGN_USER_ID") ?: 0
    }

    val foreignUser: Entity? by lazy { EntityStore.findEntity("user", foreignUserId) }
}
