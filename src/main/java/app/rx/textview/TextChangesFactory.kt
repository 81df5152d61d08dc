/*
 * Single place that builds a text-change observable for a TextView.
 */
package app.rx.textview

import android.widget.TextView
import app.reactive.ValueObservable

internal object TextChangesFactory {

    fun create(view: TextView): ValueObservable<CharSequence> {
        return TextChangesObservable(view)
    }
}
