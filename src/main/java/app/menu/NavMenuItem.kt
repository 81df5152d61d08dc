/*
 * Holds the display state of one navigation menu entry, built from an EventItem through the
 * companion's create. The expanded flag is read at build time from the tree expand storage. The
 * icon comes from the item's parent entity, and the two counter flags come from boolean attributes
 * of the item's entity.
 */
package app.menu

import app.entity5.getBoolean
import app.entitytree.EntityTreeExpandStorage
import app.media.MediaEntity
import eventitems.EventItem

data class NavMenuItem(val menuName: String,
                       val isExpandable: Boolean,
                       var isExpanded: Boolean,
                       val programId: Int?,
                       val nesting: Int,
                       val icon: MediaEntity?,
                       val isMessageCounter: Boolean,
                       val isEventCounter: Boolean) {

    /**
     * The text is built by EventItem.format from only the name, the expandable flag and the two
     * counter flags.
     */
    override fun toString(): String =
            EventItem.format(menuName, isExpandable, isMessageCounter, isEventCounter)

    companion object {
        // A new EntityTreeExpandStorage is made on each call. The icon stays null when the item
        // has no parent entity.
        fun create(menu: EventItem): NavMenuItem = NavMenuItem(
                menu.name,
                menu.hasMenuItems(),
                EntityTreeExpandStorage().isExpanded(menu.entity),
                menu.entity.numericId,
                menu.eventCount,
                menu.parentEntity?.let { MediaEntity(it) },
                menu.entity.getBoolean("isMessagesCountDisplayed"),
                menu.entity.getBoolean("showEventCounter"))
    }
}
