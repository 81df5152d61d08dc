package ui.diff

import app.instance.diff.EntityDiff
import app.list.PickerListComponent

/**
 * Picker lists are never updated in place: any diff removes them.
 */
class RemoveCollectionDiffer(component: PickerListComponent) : CollectionDiffer(component) {

    /**
     * A picker list collection is always removed, whatever the diff.
     */
    override fun classifyDiff(diff: EntityDiff): DiffAction {
        return DiffAction.REMOVE
    }

}
