package app.entity5

/** The parsed entity, under the name some callers give it. */
typealias EntityObject = Entity
