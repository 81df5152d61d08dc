package app.place2

/** A place entity (the place picker's name for the venue wrapper). */
typealias Place = Venue
