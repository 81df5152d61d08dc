package app.model

/** A stored entity just parsed from a response. */
typealias ParsedEntity = app.model2.Entity
