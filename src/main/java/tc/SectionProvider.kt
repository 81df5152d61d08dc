package tc

import items.ListItem

/**
 * Provides sections of list items
 */
interface SectionProvider {

    /**
     * Returns a flat list in which section headers and their items are interleaved.
     */
    fun buildSections(): List<ListItem<*>>

    /**
     * Returns true when there are sections to show
     */
    fun hasSections(): Boolean

}
