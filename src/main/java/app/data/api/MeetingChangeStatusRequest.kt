/*
 * Gson request body carrying one RelationshipInvitation status under the key "status".
 */
package app.data.api

import app.profile3.RelationshipInvitation
import com.google.gson.annotations.SerializedName

data class MeetingChangeStatusRequest(
    @SerializedName("status")
    val status: RelationshipInvitation.RelationshipStatus
)
