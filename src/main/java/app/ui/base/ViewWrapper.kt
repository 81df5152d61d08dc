package app.ui.base

import android.content.Context
import android.view.View

/**
 * Wraps a possibly missing view: visibility changes are skipped without a view, and the context
 * is the view's.
 */
class ViewWrapper(private val view: View?) {

    val context: Context
        get() = requireNotNull(view) { "No view to take the context from" }.context

    fun isVisible(): Boolean = view?.visibility == View.VISIBLE

    fun setVisible(visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
