package place

import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

/**
 * An event (or contest) held at a place of the geo map, as the map's filters and snippet see it.
 * Missing dates are null.
 */
data class PlaceEvent(
    val id: Int,
    val name: String,
    val dateStart: ZonedDateTime?,
    val dateEnd: ZonedDateTime?,
    val isFavorite: Boolean
) {
    /** The start on the wall clock of the event's zone. */
    val start: LocalDateTime? get() = dateStart?.toLocalDateTime()

    val end: LocalDateTime? get() = dateEnd?.toLocalDateTime()

    /** Starts at midnight and lasts (at least) a whole day, or has no end. */
    val isAllDay: Boolean
        get() {
            val s = start ?: return false
            if (s.toLocalTime() != LocalTime.MIDNIGHT) return false
            val e = end ?: return true
            return !e.isBefore(s.plusDays(1))
        }

    /** An event still to come or going on: one that has not ended yet (an open end never ends). */
    val isAllowed: Boolean
        get() = dateEnd?.isAfter(ZonedDateTime.now()) ?: true
}
