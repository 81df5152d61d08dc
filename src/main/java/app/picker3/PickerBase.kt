/*
 * Keeps a picker's list adapter and its input context working on the same selection. The list, the
 * subject and the event channel all come from picker.inputContext, so anything else holding that
 * context sees the same objects. Adapter clicks update the list through the selection listener,
 * and subclasses' toggleEntity updates it and notifies. syncItemStates pushes the list back onto
 * rows, and publishSelection sends the result out on the events channel.
 */
package app.picker3

import app.adapter.ModelItemAdapter
import app.entity5.Entity
import app.list.PickerListComponent
import app.recycler.ModelItem

abstract class PickerBase(picker: PickerListComponent) {
    private val selectionChannel = picker.inputContext.events
    val selectedEntities: MutableList<Entity> = picker.inputContext.entities
    val selectionNotifier: io.reactivex.subjects.BehaviorSubject<List<Entity>> = picker.inputContext.entitiesSubject

    open fun configureExtension(selectExtension: com.mikepenz.fastadapter.select.SelectExtension<ModelItem<*, *>>) {
        selectExtension.isSelectable = true
        selectExtension.selectionListener = (object : com.mikepenz.fastadapter.ISelectionListener<ModelItem<*, *>> {
            override fun onSelectionChanged(item: ModelItem<*, *>, selected: Boolean) {
                // Rows that are not ModelItemAdapter are ignored, and this listener changes the
                // list without emitting anything.
                if (item is ModelItemAdapter) {
                    val entity = item.model.entity
                    if (selected) {
                        // The contains check keeps a repeated selected callback from adding the
                        // entity twice.
                        if (!selectedEntities.contains(entity)) {
                            selectedEntities.add(entity)
                        }
                    } else {
                        selectedEntities.remove(entity)
                    }
                }
            }
        })
    }

    abstract fun toggleEntity(entity: Entity)

    fun publishSelection() {
        selectionChannel.onNext(selectedEntities)
    }

    fun syncItemStates(data: List<ModelItemAdapter>) {
        data.forEach { item ->
            val entity = item.model.entity
            // Rows are matched by id, so a different object with a picked entity's id still shows
            // as selected.
            val selected = selectedEntities.any { existing -> existing.getId() == entity.getId() }
            item.isSelected = selected
        }
    }
}
