package events

/**
 * Pairs an event's numeric id with its name; equality compares both fields.
 */
internal data class EventInfo(val eventId: Int, val eventName: String)
