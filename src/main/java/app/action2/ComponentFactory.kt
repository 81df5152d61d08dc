/*
 * Maps an entry object's type string to the screen item factory that renders it. Any type outside
 * this fixed table yields null, so callers must handle unsupported entries.
 */
package app.action2

import app.entity5.EntryObject
import ui.itemfactory.ContactItemFactory
import ui.itemfactory.ContentItemFactory
import ui.itemfactory.EntityItemFactory
import ui.itemfactory.EventItemFactory
import ui.itemfactory.PlaceItemFactory
import ui.itemfactory.ScreenItemFactory

object ComponentFactory {

    fun wrap(obj: EntryObject<*, *>): ScreenItemFactory? {
        // Matching is exact and case-sensitive, so only the uppercase "INSTANCE" selects the event
        // factory.
        return when (obj.type) {
            "exhibit" -> EntityItemFactory(obj)
            "term" -> ContentItemFactory(obj)
            "user" -> ContactItemFactory(obj)
            "catalog" -> PlaceItemFactory(obj)
            "INSTANCE" -> EventItemFactory(obj)
            else -> null
        }
    }
}
