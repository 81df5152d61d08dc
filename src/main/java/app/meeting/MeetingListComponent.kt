/*
 * Builds the meeting-list screen description at construction: a screen titled from a string
 * resource, with a content region holding one MEETING_LIST view component.
 */
package app.meeting

import app.entity5.Screen
import app.paging.region
import app.paging.screenComponent
import app.paging.viewComponent
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class MeetingListComponent(obj: Screen, screen: ScreenActivity) :
    EntityScreenComponent(
        obj,
        screen,
    ) {
    init {
        screenComponent {
            setValue("name", screen.getString(StringResources.component_meeting_list_title))

            region(
                key = "content"
            ) {
                viewComponent(
                    "MEETING_LIST"
                ) {
                    // Copied from the screen object and may be null when it has no USER_ID.
                    setValue(
                        key = "USER_ID",
                        value = obj.getIntOrNull("USER_ID")
                    )
                }
            }
        }
    }
}
