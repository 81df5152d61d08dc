package app.events2

import app.booking.DateRange
import app.booking.TimeRange
import app.entity5.Entity
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Shared utility for detecting overlapping calendar events.
 *
 * Events that carry a layer set are compared through it; all other events
 * are compared by their date parameters.
 */
object EventOverlap {

    /**
     * Check if two events overlap on the same day(s).
     * Handles multi-day events by comparing date ranges.
     */
    private fun overlapsOnDays(event1: Entity, event2: Entity): Boolean {
        // Only the event with an end date supplies the range. The other event contributes only its
        // start day.
        val (startDate, endDate1, startDate2) = when {
            event1.hasParam("dateEnd") && !event2.hasParam("dateEnd") ->
                Triple(
                    event1.getLocalDateTime("dateStart").toLocalDate(),
                    event1.getLocalDateTime("dateEnd").toLocalDate(),
                    event2.getLocalDateTime("dateStart").toLocalDate()
                )
            event2.hasParam("dateEnd") && !event1.hasParam("dateEnd") ->
                Triple(
                    event2.getLocalDateTime("dateStart").toLocalDate(),
                    event2.getLocalDateTime("dateEnd").toLocalDate(),
                    event1.getLocalDateTime("dateStart").toLocalDate()
                )
            else -> {
                // Both have or both lack end dates — check if same start day.
                return event1.getLocalDateTime("dateStart").toLocalDate() ==
                    event2.getLocalDateTime("dateStart").toLocalDate()
            }
        }

        // startDate2 overlaps with [startDate, endDate1] region
        return startDate2 == startDate ||
            startDate2 == endDate1 ||
            startDate2.isAfter(startDate) && startDate2.isBefore(endDate1)
    }

    /**
     * Check if two events overlap at the time level.
     * The start of the event without an end date counts as overlapping when it
     * falls on or between the start and end of the other event, boundaries included.
     */
    private fun overlapsAtTimes(event1: Entity, event2: Entity): Boolean {
        // Same split as overlapsOnDays, but on full date-times. An end date given on just one
        // event selects which start is tested.
        val (start, end, other) = when {
            event1.hasParam("dateEnd") && !event2.hasParam("dateEnd") ->
                Triple(
                    event1.getLocalDateTime("dateStart"),
                    event1.getLocalDateTime("dateEnd"),
                    event2.getLocalDateTime("dateStart")
                )
            event2.hasParam("dateEnd") && !event1.hasParam("dateEnd") ->
                Triple(
                    event2.getLocalDateTime("dateStart"),
                    event2.getLocalDateTime("dateEnd"),
                    event1.getLocalDateTime("dateStart")
                )
            else -> {
                // Both have or both lack end dates — compare the start times.
                return event1.getLocalDateTime("dateStart") == event2.getLocalDateTime("dateStart")
            }
        }

        // Inclusive check: other equals start or end, or lies inside the range.
        return other == start ||
            other == end ||
            other.isAfter(start) && other.isBefore(end)
    }

    /**
     * Checks whether the event's own time range overlaps [timeRange].
     */
    private fun matchesTimeRange(event: Entity, timeRange: TimeRange): Boolean {
        return TimeRange(event).overlaps(timeRange)
    }

    /**
     * Checks [timeRange] against the event's layer set; null when the event has none.
     */
    private fun rangeMatch(event: Entity, timeRange: TimeRange): Boolean? {
        return event.layerSet?.overlapsTimeRange(timeRange)
    }

    /**
     * Converts an event's date parameters into a list of concrete LocalDates.
     * Handles both single-date and range events.
     *
     * If the event has a layer set, the dates of its layers are used.
     *
     * Otherwise falls back to the date/date-start/date-end parameters.
     *
     * For such events, [dateStart] to [dateEnd] is expanded inclusively.
     */
    private fun expandDates(event: Entity): List<LocalDate> {
        val layerSet = event.layerSet
        // A layer set with no layers yields an empty list and does not fall back to the date
        // parameters. Dates may repeat here; expandAllDates removes duplicates.
        val layerDates = layerSet?.flatMapTo(mutableListOf()) { it.dates }

        return layerDates ?: run {
            // "date" takes precedence over "dateStart". Without either, the event contributes no
            // dates.
            val start = event.getOffsetDateTimeOrNull("date")?.toLocalDate()
                ?: event.getOffsetDateTimeOrNull("dateStart")?.toLocalDate()
                ?: return emptyList()

            val end = event.getOffsetDateTimeOrNull("dateEnd")?.toLocalDate()

            when {
                // Reached only when the end is after the start, so the loop ends. For example,
                // start 3rd and end 5th give 3rd, 4th and 5th. An end on or before the start
                // yields only the start day.
                end != null && ChronoUnit.DAYS.between(start, end) > 0 ->
                    mutableListOf(start).apply {
                        var current = start
                        while (current != end) {
                            current = current.plusDays(1)
                            add(current)
                        }
                    }

                else -> listOf(start)
            }
        }
    }

    /**
     * Check if the date ranges of two events overlap.
     */
    private fun overlapsEvents(event1: Entity, event2: Entity): Boolean {
        return DateRange(event1).overlaps(DateRange(event2))
    }

    /**
     * Compares the layer sets of two events.
     * Returns null unless both events have a layer set.
     */
    private fun compareRecurrence(event1: Entity, event2: Entity): Boolean? {
        val layerSet1 = event1.layerSet ?: return null
        val layerSet2 = event2.layerSet ?: return null

        return layerSet1.containsAllRanges(layerSet2)
    }

    /**
     * A missing flag counts as not all-day.
     */
    private fun anyAllDay(event1: Entity, event2: Entity) =
        listOf(event1, event2).any { it.getBoolean("isAllDayEvent", false) }

    /**
     * True if either event is missing an end date.
     */
    private fun anyWithoutEnd(event1: Entity, event2: Entity) =
        listOf(event1, event2).any { !it.hasParam("dateEnd") }

    /**
     * Checks whether the event's start/end dates cover [date].
     * Without a distinct end date, only the start day matches.
     */
    fun occursOn(event: Entity, date: LocalDate): Boolean {
        val dateStart = event.getLocalDateTime("dateStart")
        val dateEnd = event.getZonedDateTimeOrNull("dateEnd")
        val singleDate = dateStart.toLocalDate()

        if (dateEnd != null && dateStart != dateEnd) {
            // A day counts when its midnight lies before the end. An event ending exactly at 00:00
            // does not cover that day, but the start day always counts.
            return date >= singleDate && LocalDateTime.of(date, LocalTime.MIDNIGHT) < dateEnd
        }

        return date == singleDate
    }

    /**
     * Checks [date] against the event's layer set; null when the event has none.
     */
    fun recurrenceOccursOn(event: Entity, date: LocalDate): Boolean? {
        return event.layerSet?.containsDate(date)
    }

    fun expandAllDates(events: List<Entity>): List<LocalDate> {
        // Duplicates from overlapping events collapse to one, and the result is ascending. Empty
        // input gives an empty list.
        return events.flatMapTo(mutableListOf(), ::expandDates).distinct().sorted()
    }

    /**
     * Check if the candidate overlaps with any existing event.
     */
    fun conflictsWithAny(candidate: Entity, existing: Collection<Entity>): Boolean {
        // Stops at the first overlap. An empty collection gives false.
        for (event in existing) {
            // Layer sets decide when both events have one.
            val recurrenceOccurs = compareRecurrence(candidate, event)

            // Otherwise all-day events are compared by day, events without an
            // end date by time, and the rest by their date ranges.
            val overlaps = recurrenceOccurs ?: when {
                // The all-day check runs before the missing-end check, so an all-day event without
                // an end date is still compared by day.
                anyAllDay(candidate, event) -> overlapsOnDays(candidate, event)
                // Reached only when neither event is all-day.
                anyWithoutEnd(candidate, event) -> overlapsAtTimes(candidate, event)
                else -> overlapsEvents(candidate, event)
            }

            if (overlaps) {
                return true
            }
        }

        return false
    }

    /**
     * When the event has a layer set, its answer is final. A false from it is not rechecked
     * against the date parameters.
     */
    fun occursOnDate(event: Entity, date: LocalDate): Boolean =
        recurrenceOccursOn(event, date) ?: occursOn(event, date)

    /**
     * As in occursOnDate, a layer set's answer replaces the event's own time range.
     */
    fun occursInRange(event: Entity, dateRange: TimeRange): Boolean =
        rangeMatch(event, dateRange) ?: matchesTimeRange(event, dateRange)
}
