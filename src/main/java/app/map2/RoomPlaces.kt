/*
 * Pairs an optional room venue with a list of venues, both empty by default.
 */
package app.map2

import app.place2.Venue

class RoomPlaces(val roomPlace: Venue? = null, val places: List<Venue> = emptyList())
