package app.meeting2

import app.entity5.Screen
import app.paging.region
import app.paging.screenComponent
import app.paging.viewComponent
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

/**
 * The screen of the meeting form: one content region with the MEETING_CREATE component, which
 * gets the screen's entity (the meeting, when one is edited) and the invited user's id.
 */
class MeetingCreateScreen(obj: Screen, screen: ScreenActivity) :
    EntityScreenComponent(obj, screen) {
    init {
        screenComponent {
            setValue("name", screen.getString(StringResources.component_meeting_create_title))
            region("content") {
                viewComponent("MEETING_CREATE") {
                    setValue("USER_ID", obj.getIntOrNull("USER_ID"))
                    entity = obj.entity
                }
            }
        }
    }
}
