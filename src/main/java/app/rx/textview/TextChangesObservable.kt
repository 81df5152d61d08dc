/*
 * Emits a TextView's text on every change as a ValueObservable, and also exposes the current text
 * as value. Each subscription creates one watcher that doubles as its disposable. The watcher is
 * registered on subscribe and removed on dispose, and emissions are skipped once it is disposed.
 */
package app.rx.textview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.android.MainThreadDisposable
import io.reactivex.Observer
import app.reactive.ValueObservable

internal class TextChangesObservable(
        private val view: TextView
) : ValueObservable<CharSequence>() {

    override fun subscribeActual(observer: Observer<in CharSequence>) {
        val listener = TextChangeListener(view, observer)

        // The observer gets the disposable before the watcher is added. If it disposes
        // immediately, the watcher is not attached at all.
        observer.onSubscribe(listener)
        if (!listener.isDisposed) {
            view.addTextChangedListener(listener)
        }
    }

    /**
     * Read on demand from the view, so it always reflects the latest text.
     */
    override val value: CharSequence get() {
        return view.text
    }

    /**
     * Behaves the same as a plain subscription; the current text is not sent at subscribe time.
     */
    override fun subscribeValue(observer: Observer<in CharSequence>) = subscribeActual(observer)

    private class TextChangeListener(
            private val view: TextView,
            private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {

        // MainThreadDisposable runs this on the main thread, which detaches the watcher from the
        // view.
        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        // Only this callback emits, and the isDisposed check drops changes that arrive after
        // disposal.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(charSequence)
            }
        }

        // Empty bodies only satisfy TextWatcher, so nothing is emitted before or after each edit.
        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }
}
