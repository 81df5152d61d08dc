package time

/** A calendar date read from the server; null when it is missing or can't be parsed. */
typealias DateValue = org.threeten.bp.LocalDate?
