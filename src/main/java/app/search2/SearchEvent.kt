package app.search2

import app.component.BaseComponent
import search2.SearchState

/**
 * A search text a search component posts to its screen's output state, as a text filter that the
 * screen's filter manager publishes to its lists.
 */
class SearchEvent(private val state: SearchState) {
    private var query = ""
    private var minLength = 0

    /** A text shorter than minLength, or a blank one, clears the search. */
    fun text(value: String, minLength: Int) {
        query = value
        this.minLength = minLength
    }

    fun signalOutput() {
        state.filterManager.applySearch(query, minLength)
        state.filterManager.publish()
    }
}

class SearchEventFactory(private val component: BaseComponent) {
    fun create(): SearchEvent = SearchEvent(component.outputContext)
}

/** The search components' factory of search events. */
val BaseComponent.contextFactory: SearchEventFactory get() = SearchEventFactory(this)
