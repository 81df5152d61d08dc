/*
 * Holds a meeting's editable fields and builds them from an event's entity. fromEvent reads the
 * name, info, meetingCategory, first related place, participant ids and both dates; from only
 * delegates to it. title and info are aliases that read and write name and description. Both date
 * checks report false whenever either date is missing.
 */
package app.meeting2

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

import app.entity5.Entity

import app.booking.Event as EntityEvent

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
    /** The title and text of the meeting, as the create form names them. */
    var title: String?
        get() = name
        set(value) {
            name = value
        }
    var info: String?
        get() = description
        set(value) {
            description = value
        }

    /** Both dates are set and the end comes first. */
    fun isEndBeforeStart(): Boolean {
        val start = dateStart ?: return false
        val end = dateEnd ?: return false
        return end.isBefore(start)
    }

    /** Both dates are set and lie closer together than the duration. */
    fun isShorterThan(duration: Duration): Boolean {
        val start = dateStart ?: return false
        val end = dateEnd ?: return false
        // Duration.between is negative when the end precedes the start, so such a pair always
        // counts as shorter than a positive duration.
        return Duration.between(start, end) < duration
    }

    companion object {
        fun from(event: EntityEvent): Meeting = fromEvent(event)

        fun fromEvent(
            event: EntityEvent
        ): Meeting {

            val component = event.entity

            val id = component.id
            val name = component.getString("name")
            val info = component.getString("info")
            val category = component.getString("meetingCategory")
            // Null when no place is related.
            val place = component.getRelatedByType("place").firstOrNull()
            // Collected into a set, so duplicate participant ids appear only once.
            val participantIds = component.participants.map { it.id }.toSet()
            val dateStart = component.getZonedDateTimeOrNull("dateStart")
            val dateEnd = component.getZonedDateTimeOrNull("dateEnd")

            return Meeting(id, name, info, category, place, participantIds, dateStart, dateEnd)
        }
    }
}
