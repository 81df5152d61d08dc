/*
 * Builds holders in two steps: inflateView produces the raw View and bind wraps it in a holder;
 * inflate chains them, with a null parent by default.
 */
package app.ui.binding

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class ViewBinder<V : BaseViewController> {
    open fun inflate(ctx: Context, parent: ViewGroup? = null): V {
        return bind(inflateView(ctx, parent))
    }

    /** [inflate] under the name the item builders call it. */
    fun inflate3(ctx: Context, parent: ViewGroup? = null): V = inflate(ctx, parent)

    abstract fun bind(v: View): V

    abstract fun inflateView(ctx: Context, parent: ViewGroup?): View
}
