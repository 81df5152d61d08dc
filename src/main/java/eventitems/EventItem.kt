/*
 * Wraps an Entity as an event menu item and reads its name, image id, depth and display flags from
 * the entity. Each lazy property is computed once, on first access. toString passes the flags
 * through format to build a short text description.
 */
package eventitems

import accessfilter.EntityStore
import app.booking.EntityWrapper
import app.entity5.Entity

class EventItem(entity: Entity) : EntityWrapper<EventItem>(entity, ::EventItem) {
    val name: String by lazy { entity.getString("name") }
    private val menuItems by lazy {
        entity.childEntities.asSequence()
            .filter { it.isType("menu") }
            .map(::EventItem)
            .toList()
    }
    val eventCount: Int by lazy { entity.depth }
    val imageId by lazy { entity.getIntOrNull("image") }
    /**
     * imageId can be null when the entity has no image field, and that null is passed to the
     * lookup as is.
     */
    val parentEntity by lazy { EntityStore.findImageEntity(imageId) }

    fun isShowEventCounter() = entity.getBoolean("showEventCounter")
    fun hasMenuItems() = children.isNotEmpty()
    fun isMessagesCountDisplayed() = entity.getBoolean("isMessagesCountDisplayed")

    override fun toString(): String {
        return format(name, hasMenuItems(), isMessagesCountDisplayed(), isShowEventCounter())
    }

    companion object {
        fun format(
            name: String,
            isExpandable: Boolean,
            isMessageCounter: Boolean,
            isEventsCounter: Boolean
        ): String {
            // The message badge takes priority over the events badge. For example, format("News",
            // true, true, true) gives "News expandable badge=messages", and with both counter
            // flags false no badge is added.
            return buildString {
                append(name)
                if (isExpandable) append(" expandable")
                when {
                    isMessageCounter -> append(" badge=messages")
                    isEventsCounter -> append(" badge=events")
                }
            }
        }
    }
}
