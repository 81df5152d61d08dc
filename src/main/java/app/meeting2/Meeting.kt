package app.meeting2

import org.threeten.bp.LocalDateTime

import app.entity5.Entity

import events.EntityEvent

/**
 * Snapshot of a meeting entity's fields, read from an EntityEvent.
 */
class Meeting(
    val id: Int,
    var name: String?,
    var description: String?,
    var category: String?,
    var place: Entity?,
    var participantIds: Set<Int>,
    var dateStart: LocalDateTime?,
    var dateEnd: LocalDateTime?
) {
    companion object {
        fun fromEvent(
            event: EntityEvent
        ): Meeting {

            val component = event.entity

            val id = component.id
            val name = component.getString("name")
            // The entity's "info" field becomes description.
            val info = component.getString("info")
            val category = component.getString("meetingCategory")
            // Only the first related place is kept. It is null when there is none.
            val place = component.getRelatedByType("place").firstOrNull()
            // Duplicate participant ids collapse into one.
            val participantIds = component.participants.map { it.id }.toSet()
            val dateStart = component.getDate("dateStart")
            val dateEnd = component.getDate("dateEnd")

            return Meeting(id, name, info, category, place, participantIds, dateStart, dateEnd)
        }
    }
}
