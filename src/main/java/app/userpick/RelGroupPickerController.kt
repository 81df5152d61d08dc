/*
 * Builds a picker view for one UserRelGroup. Role chips and a search field feed filter events into
 * an EventBus that is shared with the SelectionSearch adapter, and a result list shows the
 * selectable users. The starting selection comes from the group's users, and the role chips start
 * at the group's role. Confirming in the result list writes the adapter's selected ids back into
 * the group and hands the group to the listener. Stream subscriptions are added to the composite
 * of the delegated Trackable.
 */
package app.userpick

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.disposable.Trackable
import app.event.EventBus
import app.event.RelTypeChangedEvent
import app.event.SearchQueryEvent
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.search.SearchViewModel
import app.selection.ItemListPresenter
import app.selection.RelTypeChipsBinder
import app.user2.Role
import usergroup.UserRelGroup
import app.view.ViewVisibility
import selection2.SelectionSearch
import timber.log.Timber

class RelGroupPickerController(
        private val ctx: Context,
        private val trackable: Trackable,
        private val relGroup: UserRelGroup,
        private val onSelectListener: (UserRelGroup) -> Unit,
        private val isMutable: Boolean
) : Trackable by trackable {

    /* region ============================ Dependencies ============================ */

    private val relTypeEvents = EventBus()
    /**
     * Works on a copy of the group's users, so the group itself only changes when onReadyClick
     * assigns selectedIds.
     */
    private val relTypeAdapter = SelectionSearch(HashSet(relGroup.users), relTypeEvents, isMutable)

    private val relTypeVm = RelTypeChipsBinder(setOf(relGroup.role))
    private val searchVm = SearchViewModel(ctx.getString(StringResources.user_picker_search_view_int))
    private val resultVm = ItemListPresenter(trackable, relTypeAdapter, isMutable, ::onReadyClick)

    /* endregion */

    private fun onRelTypeChanged(relTypes: List<Role>) {
        relTypeEvents.addFilter(RelTypeChangedEvent(relTypes))
    }

    private fun onSearchQueryChanged(query: String) {
        relTypeEvents.addFilter(SearchQueryEvent(query))
    }


    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(LayoutIds.view_user_rel_type_picker, container, false)

        // Bind rel types
        relTypeVm.bindOn(root.findViewById(ResourceIds.rel_types))
            .subscribe(::onRelTypeChanged, Timber::e)
            .addToComposite()

        // Bind search
        val searchView: View = root.findViewById(ResourceIds.search)
        searchVm.bindOn(searchView)
            .subscribe(::onSearchQueryChanged, Timber::e)
            .addToComposite()

        // Bind result
        val result = root.findViewById<View>(ResourceIds.result)
        resultVm.bind(result)

        // When not mutable, search and the result list are hidden, and only the role chips stay
        // visible.
        ViewVisibility.setVisible(searchView, isMutable)
        ViewVisibility.setVisible(result, isMutable)

        return root
    }

    fun onReadyClick() {
        relGroup.users = relTypeAdapter.selectedIds
        onSelectListener(relGroup)
    }

}
