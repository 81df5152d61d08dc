package meetinglist

import app.entity5.Entity
import app.profile3.RelationshipInvitation.RelationshipStatus
import app.session.UserManager

/** Whether the signed-in user takes part in a meeting. */
class MeetingParticipation {

    /** True for the meeting's author and for a participant who accepted the invitation. */
    fun isParticipating(meeting: Entity): Boolean = statusOf(meeting).let {
        it == RelationshipStatus.ACCEPTED || it == RelationshipStatus.AUTHOR
    }

    /** The signed-in user's status in the meeting; null when not among its participants. */
    fun statusOf(meeting: Entity): RelationshipStatus? {
        val userId = UserManager.getCurrentOrNull()?.userId ?: return null
        val me = meeting.participants.firstOrNull { it.id == userId } ?: return null
        return meeting.getParticipationStatus(me)
    }

    companion object {
        val instance = MeetingParticipation()
    }
}
