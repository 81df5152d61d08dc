package app.participants

import app.entity5.Entity

/** The query parameter that filters a list by this entity, e.g. "eventId" for an event. */
internal val Entity.idParamName: String get() = "${type}Id"
