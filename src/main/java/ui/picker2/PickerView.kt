/*
 * Builds a group picker view: a search field whose text filters the group list, and a mutable list
 * presenter over GroupPickerVm. The initial selection is copied into a mutable set, and pressing
 * ready hands the current selection to onSelectListener.
 */
package ui.picker2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.disposable.Trackable
import app.events.SearchEvent
import app.groups2.GroupListLoader
import app.groups2.GroupPickerVm
import app.itemlist.ItemListPresenter
import app.res.LayoutIds
import app.res.ResourceIds
import app.search.SearchVm
import timber.log.Timber

class PickerView(
    private val activity: Activity,
    private val trackable: Trackable,
    selectedIds: Set<Int>,
    private val onSelectListener: (Set<Int>) -> Unit,
) : Trackable by trackable {
    private val loader = GroupListLoader()
    private val selectionManager = GroupPickerVm(selectedIds.toMutableSet(), loader)
    private val searchVm = SearchVm()

    private val resultsAdapter = ItemListPresenter(
        rxTrackable = trackable,
        interactor = selectionManager,
        isMutable = true,
        onReadyClick = {
            onReadyClick()
        }
    )

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = inflater.inflate(LayoutIds.view_picker, container, false)
        // Each query change adds a SearchEvent filter to the loader, and the subscription goes
        // into the composite through addToComposite.
        searchVm.bindOn(rootView.findViewById(ResourceIds.search))
            .subscribe(::onSearchQueryChanged, Timber::e)
            .addToComposite()

        // Results appear only after createView runs, because this is the only place the presenter
        // is bound to the result view.
        resultsAdapter.bind(rootView.findViewById(ResourceIds.result))

        return rootView
    }

    private fun onSearchQueryChanged(searchQuery: String) {
        loader.addFilter(SearchEvent(searchQuery))
    }

    fun onReadyClick() {
        onSelectListener(selectionManager.selectedIds)
    }
}
