/*
 * Broadcast list screen component. It builds a paged, filterable model flow in which a fetcher
 * turns limit/offset pages into remote requests, and a refresh signal and the scroll position
 * drive reloads and the next pages. It also appends a broadcast status filter button to the
 * inherited filter buttons.
 */
package app.broadcast4

import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.FilterableModelFlow
import app.component.BaseComponent
import app.entity5.Query
import app.options.menu.OptionItem

class BroadcastListViewModel(query: Query, parent: BaseComponent?) : ListComponent(query, parent) {

    companion object {}

    override fun createModelFlow(): CollectionSource {
        val fetcher = BroadcastPageFetcher(this)
        val pageSource = BroadcastPageSource(fetcher)

        return FilterableModelFlow(
            viewModel = this,
            swipe = createRefreshSignal(),
            nextPage = scrollPositionSubject,
            fallbackPageSource = pageSource
        )
    }

    override fun createFilterButtons(): List<OptionItem> {
        val menuActions = ArrayList<OptionItem>()
        menuActions += super.createFilterButtons()
        menuActions += BroadcastStatusFilter(currentActivity2).createFilterButton(this)
        return menuActions
    }

    /**
     * Internal so the page fetcher can call back into it. For example, limit 20 and offset 40 give
     * broadcasts?limit=20&offset=40.
     */
    internal fun generateRemoteUrl(limit: Int, offset: Int): String {
        return "broadcasts?limit=$limit&offset=$offset"
    }
}
