/*
 * Sets up the screen that creates or edits a meeting entity. The edit title is shown, and the
 * topbar region emptied, only when the session user is a participant with AUTHOR status and the
 * meeting already has a non-blank meetingCategory; otherwise the create title is used. The content
 * region holds the MEETING_CREATE view with the meeting added, plus the screen's USER_ID parameter
 * when one is present.
 */
package app.meeting2

import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

import app.R

import extensions.emptyRegion
import extensions.region
import extensions.screenComponent
import extensions.viewComponent

import app.profile3.RelationshipInvitation as Relationship

import app.screen.ScreenComponent

import app.session.UserManager as SessionManager

import app.entity5.Screen as ScreenComponentObject

class MeetingCreateComponent2(obj: ScreenComponentObject, screen: ScreenActivity): app.screen.EntityScreenComponent(obj, screen) {
    init {
        screenComponent(this) {
            val meeting = entity
            // Null when the session user is not a participant, which leads to the create title.
            val currentUser = meeting.participants.find {
                it.id == SessionManager.FACTORY.instance().userId
            }
            val participationStatus = currentUser?.let { user -> meeting.getParticipationStatus(user) }
            if(participationStatus == Relationship.RelationshipStatus.AUTHOR &&
                meeting.getString("meetingCategory").isNotBlank()) {
                setValue("name", screen.getString(R.string.component_meeting_edit_title))
                emptyRegion(this, "topbar")
            } else {
                setValue("name", screen.getString(R.string.component_meeting_create_title))
            }

            region(this, "content") {
                viewComponent(this, "MEETING_CREATE") {
                    addEntity(meeting)
                    if(obj.hasParam("USER_ID")) {
                        setValue("USER_ID", obj.getInt("USER_ID"))
                    }
                }
            }
        }
    }

    override fun shouldAttachContent(): Boolean {
        return false;
    }
}
