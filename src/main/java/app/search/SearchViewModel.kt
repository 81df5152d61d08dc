package app.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/**
 * The search field of the pickers: bound to a field (or to a container, where it adds one with
 * the hint), it emits the query each time the user changes it.
 */
class SearchViewModel(private val hint: String? = null) {

    fun bindOn(view: View): Observable<String> {
        val input = view as? EditText ?: EditText(view.context).also {
            it.hint = hint
            it.setSingleLine()
            it.imeOptions = EditorInfo.IME_ACTION_SEARCH
            (view as ViewGroup).addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return input.textChanges()
            .skipInitialValue()
            .map { it.toString() }
    }
}

typealias SearchVm = SearchViewModel
