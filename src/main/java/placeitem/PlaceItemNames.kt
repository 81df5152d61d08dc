package placeitem

/** A place entity (venue) to pick, as the record form names it. */
typealias Place = app.place2.Venue
