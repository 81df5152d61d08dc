/*
 * Turns search results into user selection rows, marking those whose ids are in selectedIds. The
 * set is shared with the caller and changed by setSelected, and each emission reads it as it
 * stands at that time.
 */
package selection2

import app.entity5.EntityObject
import app.profile3.Profile
import app.search.SearchEngine
import app.userselection.UserSelectionItemVm
import io.reactivex.Observable

class SelectionSearch(
    val selectedIds: MutableSet<Int>,
    val searcher: SearchEngine<Unit, List<EntityObject>>,
    private val isMutable: Boolean
) {

    private fun mapSearchResults(result: List<EntityObject>): List<UserSelectionItemVm> {
        // In mutable mode every result is shown, each checked only if its id is selected.
        return if (isMutable) {
            result.map { entity ->
                UserSelectionItemVm(
                    Profile(entity),
                    selectedIds.contains(entity.id),
                    isMutable
                )
            }
        } else {
            // Read-only mode lists only the selected results, all shown as checked.
            result
                .filter { selectedIds.contains(it.id) }
                .map { entity -> UserSelectionItemVm(Profile(entity), true, isMutable) }
        }
    }

    internal fun observeSearchResults(): Observable<List<UserSelectionItemVm>> {
        return searcher.observeResults().map { this.mapSearchResults(it) }

    }

    fun setSelected(id: Int, selected: Boolean) {
        if (selected) {
            selectedIds.add(id)
        } else {
            selectedIds.remove(id)
        }
    }
}
