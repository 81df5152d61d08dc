package app.data.api

import app.profile3.RelationshipInvitation
import ez.c_2

/**
 * Carries only the new status, sent under the key status.
 */
data class MeetingChangeStatusRequest(
    @c_2("status")
    val status: RelationshipInvitation.RelationshipStatus
)
