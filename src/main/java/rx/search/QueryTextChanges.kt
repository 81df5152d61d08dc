@file:JvmName("RxSearchView")
@file:JvmMultifileClass

package rx.search

import androidx.appcompat.widget.SearchView

import app.reactive.a_2

/**
 * Create an observable of character sequences for text changes on a [SearchView] widget.
 */
fun SearchView.queryTextChanges(): a_2<CharSequence> = QueryTextObservable(this)
