package places

// The geo map's place models and views under the names the map screens use.

/** A place shown on the geo map. */
typealias Place = geo.Place

typealias PlaceEvent = place.PlaceEvent

/** A phone number of a place, as the map snippet hands it on when tapped. */
typealias PlaceSelection = app.booking.PhoneNumber

typealias PlacePhone = app.booking.PhoneNumber

/** The list row of a place. */
typealias PlaceListItem = place.list.PlaceItemView
