package events

/**
 * Pairs an event's numeric id with whether it has started; equality compares both fields.
 */
data class EventInfo(val eventId: Int, val isStarted: Boolean)
