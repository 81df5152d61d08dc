/*
 * Extension that exposes a TextView's text changes through TextChangesFactory.
 */
package app.rx.textview

import android.widget.TextView
import app.reactive.ValueObservable

fun TextView.textChanges(): ValueObservable<CharSequence> {
    return TextChangesFactory.create(this)
}
