package app.search2

import app.component.BaseComponent
import search2.SearchState

/**
 * A search text a search component posts to its screen's output state, where the lists of the
 * screen read it from querySubject.
 */
class SearchEvent(private val state: SearchState) {
    private var query: String? = null

    /** A non-empty text shorter than minLength is not posted; an empty one clears the search. */
    fun text(value: String, minLength: Int) {
        query = value.takeIf { it.isEmpty() || it.length >= minLength }
    }

    fun signalOutput() {
        query?.let { state.querySubject.onNext(it) }
    }
}

class SearchEventFactory(private val component: BaseComponent) {
    fun create(): SearchEvent = SearchEvent(component.outputContext)
}

/** The search components' factory of search events. */
val BaseComponent.contextFactory: SearchEventFactory get() = SearchEventFactory(this)
