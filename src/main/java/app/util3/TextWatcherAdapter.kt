/*
 * Adapts a lambda to TextWatcher: it passes the whole current text on each change and ignores the
 * before and after callbacks.
 */
package app.util3

import android.text.Editable
import android.text.TextWatcher

class TextWatcherAdapter(private val mTextChangedListener: (CharSequence) -> Unit) : TextWatcher {

    override fun afterTextChanged(editable: Editable) = Unit

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        mTextChangedListener(charSequence)
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) = Unit

}
