package rx.search

import androidx.appcompat.widget.SearchView

import io.reactivex.Observer

import app.rx.b_2

internal class QueryTextObservable(private val view: SearchView) : p00.a_2<CharSequence>() {

    override fun t1(): CharSequence = view.query

    override fun v1(observer: Observer<in CharSequence>) {
        // Returns without registering any listener when this check fails.
        if (!b_2.a(observer)) {
            return
        }

        QueryTextListener(view, observer).apply {
            observer.onSubscribe(this)
            view.setOnQueryTextListener(this)
        }
    }

    private class QueryTextListener(
            private val searchView: SearchView,
            private val observer: Observer<in CharSequence>
    ) : io.reactivex.android.MainThreadDisposable(), SearchView.l_2 {

        override fun a() {
            // Clears whatever query listener the view holds at disposal time.
            searchView.setOnQueryTextListener(null)
        }

        override fun L(query: String) = false

        // Emits the text while not disposed and reports it as handled.
        override fun y(query: String) = !isDisposed().also { if (!it) observer.onNext(query) }
    }
}
