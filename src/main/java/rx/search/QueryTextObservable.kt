/*
 * Turns a SearchView's query text into an RxJava stream: the current query is the initial value,
 * then each change arrives through a listener set on subscribe. Subscribing must happen on the
 * main thread. The listener is also the Disposable, and disposing it clears the view's listener. A
 * later subscription replaces an earlier one's listener.
 */
package rx.search

import androidx.appcompat.widget.SearchView

import io.reactivex.Observer

import app.rx.MainThreadCheck

internal class QueryTextObservable(private val view: SearchView) : com.jakewharton.rxbinding3.InitialValueObservable<CharSequence>() {

    override val initialValue: CharSequence get() = view.query

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        if (!MainThreadCheck.ensureMainThread(observer)) {
            return
        }

        QueryTextListener(view, observer).apply {
            // The observer gets its Disposable before any text can arrive.
            observer.onSubscribe(this)
            view.setOnQueryTextListener(this)
        }
    }

    private class QueryTextListener(
            private val searchView: SearchView,
            private val observer: Observer<in CharSequence>
    ) : io.reactivex.android.MainThreadDisposable(), SearchView.OnQueryTextListener {

        override fun onDispose() {
            searchView.setOnQueryTextListener(null)
        }

        /**
         * Returning false leaves submit handling to the SearchView.
         */
        override fun onQueryTextSubmit(query: String) = false

        // Emits the text while not disposed and reports it as handled.
        override fun onQueryTextChange(query: String) = !isDisposed().also { if (!it) observer.onNext(query) }
    }
}
