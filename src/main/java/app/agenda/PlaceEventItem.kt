/*
 * Builds list items, using PlaceItem for entities of type "place" and the parent's default item
 * for everything else.
 */
package app.agenda

import app.component.BaseComponent
import app.entity5.Query
import app.event.list.BaseListItem
import app.event.list.PlaceItem

class PlaceEventItem(obj: Query, parent: BaseComponent?) : ListWrapComponent(obj, parent) {

    override fun createComponent(itemObj: Query): BaseListItem {
        return if (itemObj.entity.isType("place")) {
            PlaceItem(itemObj, this)
        } else {
            super.createComponent(itemObj)
        }
    }
}
