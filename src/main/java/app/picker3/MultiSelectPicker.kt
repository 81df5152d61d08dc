/*
 * Lets a picker hold several entities at once. The select extension allows several checked rows,
 * and each toggle flips one entity's membership in the shared list and then republishes the list.
 */
package app.picker3

import app.entity5.Entity
import app.list.PickerListComponent
import app.recycler.ModelItem

class MultiSelectPicker(picker: PickerListComponent) : PickerBase(picker) {
    override fun configureExtension(selectExtension: com.mikepenz.fastadapter.select.SelectExtension<ModelItem<*, *>>) {
        super.configureExtension(selectExtension)
        selectExtension.multiSelect = true
    }

    override fun toggleEntity(entity: Entity) {
        // Matching here uses equals, while syncItemStates compares ids.
        if (selectedEntities.contains(entity)) {
            selectedEntities.remove(entity)
        } else {
            selectedEntities.add(entity)
        }
        selectionNotifier.onNext(selectedEntities)
    }
}
