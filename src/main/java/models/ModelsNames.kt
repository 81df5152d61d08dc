package models

/** A loyalty entity (a code the user holds, such as a vehicle number), as the loyalty list names it. */
typealias Loyalty = app.booking.Venue
