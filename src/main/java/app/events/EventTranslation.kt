package app.events

import app.entity5.Entity

/** A broadcast of an event, offered in the event's translation menu. */
class EventTranslation(val entity: Entity) {
    val id: Int get() = entity.id
    val title: String get() = entity.getString("name")
}
