/*
 * Returns an instance component wherever the base factory asks for an item, including the
 * grouped-list fallback; all other paths keep the base defaults.
 */
package ui.itemfactory

import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.EntryObject
import app.instance.ui.InstanceComponent

class EventItemFactory(source: EntryObject<*, *>) : ScreenItemFactory(source) {

    override fun createItem(obj: EntryObject<*, *>, parent: BaseComponent?): EntityComponent {
        return InstanceComponent(obj, parent)
    }

}
