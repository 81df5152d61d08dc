/*
 * Holds the venue the header shows, which is null until one is set.
 */
package place.header

import app.place2.Venue

class PlaceInteractor(
    var place: Venue? = null
)
