/*
 * Splits entities into a participants section, made of those whose id is in selectedEntityIds,
 * followed by a users section with the rest, each under a bold header. An empty section is left
 * out. The selection list is public and changed from outside, so group shows a change only when it
 * is run again.
 */
package app.participants

import android.graphics.Typeface
import app.R
import app.paging.appContext
import app.entity5.Entity
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper
import header.SectionHeader

class ParticipantsGrouper : EntityGrouper {
    val selectedEntityIds = mutableListOf<Int>()
    private val ctx = appContext()

    override fun group(data: List<Entity>): List<EntityGroup> {
        // groupBy produces only the keys true and false. A key is missing when no entity falls on
        // that side.
        val grouped = data.groupBy { it.id in selectedEntityIds }

        // Get lists of participants and available users
        val participants = grouped[true] ?: emptyList()
        val availableUsers = grouped[false] ?: emptyList()

        // Create group of "Participants"
        val participantsGroup = participants.takeIf { it.isNotEmpty() }?.let {
            EntityGroup(
                sectionHeader = createHeader(ctx.getString(R.string.participants_editable_header_participants)),
                data = it
            )
        }

        // Create group of "Users"
        val usersGroup = availableUsers.takeIf { it.isNotEmpty() }?.let {
            EntityGroup(
                sectionHeader = createHeader(ctx.getString(R.string.participants_editable_header_users)),
                data = it
            )
        }

        // Return non-empty groups
        return listOfNotNull(participantsGroup, usersGroup)
    }

    private fun createHeader(text: String) = SectionHeader(
        text,
        typeface = Typeface.DEFAULT_BOLD
    )
}
