/*
 * Keeps the base matchesEvent, so every event matches, and so does any place with events.
 */
package filter

class AcceptAllFilter : PlaceEventFilter()
