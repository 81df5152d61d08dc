/*
 * Builds a picker view for a set of Int ids. The search field's queries become SearchQueryEvent
 * filters on a SelectionEventBus shared with the SelectionSearch adapter, and an ItemListPresenter
 * shows the list and reports the ready click. The adapter starts from a mutable copy of
 * selectedIds, so it does not change the caller's set. Pressing ready passes the adapter's current
 * selectedIds to the listener.
 */
package app.userpick

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.disposable.Trackable
import app.event.SearchQueryEvent
import app.event.SelectionEventBus
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.search.SearchViewModel
import app.selection.ItemListPresenter
import com.google.android.material.button.MaterialButton
import selection2.SelectionSearch
import timber.log.Timber

class SelectionPickerController(private val activity: Activity, private val trackable: Trackable,
                                selectedIds: Set<Int>,
                                private val isEditable: Boolean,
                                private val onSelectListener: (Set<Int>) -> Unit) : Trackable by trackable {

    /* region ============================ Dependencies ============================ */

    private val selectionEvents = SelectionEventBus()
    private val selectionAdapter = SelectionSearch(selectedIds.toMutableSet(), selectionEvents, isEditable)

    private val searchVm = SearchViewModel(activity.getString(StringResources.user_picker_search_view_int))
    /**
     * The presenter is always created editable here; read-only mode is applied in createView by
     * hiding the search field and the ready button.
     */
    private val resultVm = ItemListPresenter(trackable, selectionAdapter, true , ::onReadyClick)

    /* endregion */

    private fun onSearchQueryChanged(query: String) {
        selectionEvents.addFilter(SearchQueryEvent(query))
    }

    fun onReadyClick() = onSelectListener(selectionAdapter.selectedIds)

    fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val v = inflater.inflate(LayoutIds.view_picker, parent, false)

        // Bind search
        val searchView: View = v.findViewById(ResourceIds.search)
        searchVm.bindOn(searchView)
          .subscribe(::onSearchQueryChanged, Timber::e)
          .addToComposite()

        val result = v.findViewById<View>(ResourceIds.result)
        resultVm.bind(result)

        // GONE also takes these views out of layout rather than only hiding them.
        searchView.visibility = if(isEditable) View.VISIBLE else View.GONE
        result.findViewById<MaterialButton>(ResourceIds.ready).visibility =
            if(isEditable) View.VISIBLE else View.GONE

        return v
    }
}
