/*
 * Supplies a default list row for list parents; every other creation path keeps the base factory's
 * behaviour.
 */
package ui.itemfactory

import app.component.BaseComponent
import app.entity5.EntryObject
import app.entity5.Query
import app.event.list.BaseListItem
import app.event.list.DefaultListItem

class ContentItemFactory(source: EntryObject<*, *>): ScreenItemFactory(source) {

    override fun createViewHolder(obj: Query, parent: BaseComponent?): BaseListItem {
        return DefaultListItem(obj, parent)
    }

}
