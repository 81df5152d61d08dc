/*
 * Provides the option items for a group: at most one participants option, present only when the
 * "showUserButtonOnGroup" permission allows it. Clicking it calls back into the owning
 * GroupEntityFragment to open the group's user list.
 */
package group.ui

import app.component.BaseComponent
import app.entity5.Entity
import app.options.menu.OptionItem
import app.permissions.PermissionChecker
import app.res.AppResources
import app.res.ResourceIds
import app.res.StringResources
import app.user.menu.BaseOptionsProvider
import app.booking.OrganizationInfo

class GroupTabsFactory(private val parent : GroupEntityFragment) : BaseOptionsProvider<OrganizationInfo>() {

    fun buildTabs(c : BaseComponent, entityWrapper : OrganizationInfo) : List<OptionItem> {

        val participantsVisible = PermissionChecker.allowsFunction(entityWrapper.entity, "showUserButtonOnGroup")

        val participantsTab = if (participantsVisible) {
            OptionItem(ResourceIds.option_group_message, AppResources.ic_user_option_message,
                    c.getString2(StringResources.group_screen_tab_participants),
                    { parent.openGroupUsers(entityWrapper) })
        } else null

        return listOfNotNull(participantsTab)

    }

    /**
     * Wraps the raw entity so the same builder serves both entry points.
     */
    override fun getOptions(c: BaseComponent, entity: Entity): List<OptionItem> {
        return buildTabs(c, OrganizationInfo(entity))
    }
}
