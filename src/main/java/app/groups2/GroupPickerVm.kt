/*
 * Turns each search result into group selection rows. A row is marked selected when its entity id
 * is in selectedIds, and each row also receives the isMutable flag. setSelected edits the same set
 * that was passed to the constructor. Selection is read only when results arrive, so rows emitted
 * earlier keep their old state.
 */
package app.groups2

import io.reactivex.Observable
import app.entity5.Entity
import groups.Group
import app.groupselect.GroupSelectionItemVm
import app.search.SearchEngine

class GroupPickerVm {
    val selectedIds: MutableSet<Int>

    private val isMutable: Boolean
    val searcher: SearchEngine<Unit, List<Entity>>

    fun observeItems(): Observable<List<GroupSelectionItemVm>> {
        val b_ = this
        return searcher.onSearchResultUpdated().map { items ->
            items.map { e ->
                GroupSelectionItemVm(Group(e), b_.selectedIds.contains(e.id), isMutable)
            }
        }
    }

    fun setSelected(id: Int, selected: Boolean) {
        if (selected) {
            selectedIds.add(id)
        } else {
            selectedIds.remove(id)
        }
    }

    constructor(selectedIds: MutableSet<Int>, searcher: SearchEngine<Unit, List<Entity>>, isMutable: Boolean = true) {
        this.selectedIds = selectedIds
        this.searcher = searcher
        this.isMutable = isMutable
    }
}
