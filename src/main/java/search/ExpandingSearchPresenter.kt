/*
 * Binds an ExpandingSearch view, expanding it at once when isForced, and turns its raw text
 * changes into trimmed queries sent to placeSearch and then queryListener.
 */
package search

import app.ui.binding.BindingController

class ExpandingSearchPresenter(
    private val isForced: Boolean
) : BindingController<ExpandingSearch>(ExpandingSearch.ExpandingSearchFactory) {

    val placeSearch = PlaceSearch()
    
    object NoOpQueryListener : (String) -> Unit {
        override fun invoke(query: String) {

        }
    }

    var queryListener: (String) -> Unit = NoOpQueryListener

    override fun onViewBound(view: ExpandingSearch) {
        super.onViewBound(view)
        if (isForced) view.expand()
        view.queryListener = this::onSearchQueryChanged
    }

    private fun onSearchQueryChanged(sequence: CharSequence?) {
        // Null text becomes empty; "  cafe " becomes "cafe".
        val q = sequence?.toString()?.trim() ?: ""
        placeSearch.setQuery(q)
        queryListener(q)
    }


}
