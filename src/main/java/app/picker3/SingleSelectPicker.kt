/*
 * Keeps at most one entity picked. The select extension is set to single selection, and picking a
 * new entity replaces whatever the shared list held before the list is republished.
 */
package app.picker3

import app.entity5.Entity
import app.list.PickerListComponent
import app.recycler.ModelItem

class SingleSelectPicker(picker: PickerListComponent) : PickerBase(picker) {
    override fun configureExtension(selectExtension: com.mikepenz.fastadapter.select.SelectExtension<ModelItem<*, *>>) {
        super.configureExtension(selectExtension)
        selectExtension.multiSelect = false
    }

    override fun toggleEntity(entity: Entity) {
        if (selectedEntities.contains(entity)) {
            selectedEntities.remove(entity)
        } else {
            // Clearing first keeps the list at one element, and toggling the current entity leaves
            // it empty.
            selectedEntities.clear()
            selectedEntities.add(entity)
        }
        selectionNotifier.onNext(selectedEntities)
    }
}
