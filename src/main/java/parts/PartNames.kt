package parts

/** A section of an entity screen (a view made from the entity, attached to the screen's table). */
typealias Part = app.place.BaseSection
