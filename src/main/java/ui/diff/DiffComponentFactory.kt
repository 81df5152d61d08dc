/*
 * Picks the differ class for a component by its runtime type, so callers get the matching
 * classifyDiff behaviour.
 */
package ui.diff

import app.component.EntityComponent
import app.component.ViewComponent
import app.entity5.Entity
import app.list.PickerListComponent
import app.ui.entity.EntityItemBinder
import entitylist.EntityListComponent

/**
 * Responsible for creating differs for components.
 */
object DiffComponentFactory {

    fun createDiffer(collectionComponent: EntityListComponent): CollectionDiffer {
        // Picker lists get the differ that always reports REMOVE, and other lists get the
        // id-and-type matching differ.
        return if(collectionComponent is PickerListComponent) {
            RemoveCollectionDiffer(collectionComponent)
        } else {
            CollectionDiffer(collectionComponent)
        }
    }

    fun createViewDiffer(viewComponent: ViewComponent): ViewDiffer<*> {
        // Entity components are checked before list components. Anything else falls back to a
        // plain ViewDiffer, which always answers NOTHING.
        return when (viewComponent) {
            is EntityComponent -> createEntityDiffer(viewComponent.entity, viewComponent)
            is EntityListComponent -> createDiffer(viewComponent)
            else -> ViewDiffer(viewComponent)
        }
    }

    fun createEntityDiffer(entity: Entity, entityComponent: EntityComponent): EntityItemBinder {
        return EntityItemBinder(entity, entityComponent)
    }

}
