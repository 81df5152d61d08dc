/*
 * Entity list that uses PlaceEventItem as its list component and fills it with an entity's related
 * entities of type "place".
 */
package ui.entitylist

import app.agenda.ListComponent
import app.agenda.PlaceEventItem
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.Query

class PlaceListAdapter(parentComponent: BaseComponent) :
    EntityListAdapter(parentComponent) {

    override fun createList(): ListComponent {
        return PlaceEventItem(
            Query().apply {
                type = "list"
            },
            parentComponent
        )
    }

    /**
     * Replaces the shown places rather than adding one.
     */
    fun addPlace(e: Entity) {
        addEntityByTypes(e, "place")
    }
}
