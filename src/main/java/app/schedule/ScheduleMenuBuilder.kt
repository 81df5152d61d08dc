/*
 * Builds the plus button for schedule screens from the create actions the user may perform. A new
 * event is offered when event editing is allowed. A new meeting is offered when calendar meetings
 * are permitted and the meetings repository reports an authorized user. Permissions are read when
 * the item is built, not when it is tapped.
 */
package app.schedule

import app.action2.ActionFactory
import app.component.BaseComponent
import app.event.EventPermissions
import app.event.workshop.EventWorkshopComponent
import app.meeting3.MeetingsRepository
import app.options.menu.OptionItem
import app.permissions.PermissionChecker
import app.res.AppResources
import app.res.StringResources
import bottomsheet.menu.BottomMenuDialog
import bottomsheet.menu.BottomMenuItem
import app.launcher.ActivityLauncher

class ScheduleMenuBuilder(private val context: BaseComponent) {

    fun createMenuItem(): OptionItem? {
        val actions = buildList {
            if (EventPermissions.canCreateOrEdit()) {
                add(
                    BottomMenuItem(
                        textResId = StringResources.component_my_schedule_new_event,
                        action = {
                            ActivityLauncher.launch(
                                ActionFactory.instance.eventWorkshopAction(
                                    EventWorkshopComponent.factory.create()), context
                            )
                        }
                    )
                )
            }

            if (PermissionChecker.instance.canMeetOnCalendar() &&
                MeetingsRepository.instance.get().isUserAuthorized()) {
                add(
                    BottomMenuItem(
                        textResId = StringResources.component_my_schedule_new_meeting,
                        action = { MeetingsRepository.createMeeting(context) }
                    )
                )
            }
        }

        // With no permitted action there is no button at all, and callers drop the null.
        return if (actions.isNotEmpty()) {
            OptionItem.create(icon = AppResources.ic_plus) {
                when {
                    // A single action runs directly, receiving its own menu item as the argument,
                    // and no picker is shown.
                    actions.size == 1 -> actions.first().let { it.action(it) }
                    // Reached only with two or more actions, which open a bottom sheet to choose
                    // from.
                    actions.isNotEmpty() -> showPicker(actions)
                }
            }
        } else {
            null
        }
    }

    private fun showPicker(actions: List<BottomMenuItem>) {
        BottomMenuDialog.builder()
            .addItems(actions)
            .buildDialog()
            .show(context.getCurrentActivity2().supportFragmentManager, null)
    }
}
