@file:JvmName("RxSearchView")
@file:JvmMultifileClass

package rx.search

import androidx.appcompat.widget.SearchView

import com.jakewharton.rxbinding3.InitialValueObservable

/**
 * Create an observable of character sequences for text changes on a [SearchView] widget.
 */
fun SearchView.queryTextChanges(): InitialValueObservable<CharSequence> = QueryTextObservable(this)
