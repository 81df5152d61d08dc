/*
 * Turns a LinearLayout into a list item holder that stacks child views with dividers drawn only
 * between them. The add and append methods all end in addViewsArray on the layout; controllers are
 * first reduced to their root views, and presenters to their bound holders. The companion is the
 * ViewBinder that inflates layout_linear_vertical and wraps its root, and the divider drawable can
 * be given as a resource id through setDividerRes, dividerRes or divider.
 */
package ui.dividers

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.res.LayoutIds
import app.ui.binding.BaseViewController
import app.ui.binding.BindingController
import app.ui.binding.ViewBinder
import app.ui.extensions.addViewsArray
import app.ui.list.ItemViewHolder

class DividedLinearHolder(val linearLayout: LinearLayout) : ItemViewHolder(linearLayout) {

    init {
        // Middle-only mode draws no divider before the first child or after the last;
        // setDividerMode can change it later.
        setDividerMode(LinearLayout.SHOW_DIVIDER_MIDDLE)
    }

    fun addViews(vararg views: View) {
        linearLayout.addViewsArray(*views)
    }

    /** [addItemViews] under the name the ticket details call it. */
    fun addViews(vararg items: BaseViewController) = addItemViews(*items)

    /** [addViews] under the name the ticket details call it. */
    fun addChildViews(vararg views: View) = addViews(*views)

    fun addItemViews(vararg items: BaseViewController) {
        val views = items.map { it.requireRootView() }
        addViews(*views.toTypedArray())
    }

    fun appendViews(vararg views: View) {
        linearLayout.addViewsArray(*views)
    }

    fun appendItemViews(vararg items: BaseViewController) {
        val views = items.map { it.requireRootView() }
        appendViews(*views.toTypedArray())
    }

    // Presenters without a bound holder are skipped
    fun appendPresenters(vararg presenters: BindingController<*>) {
        // mapNotNull drops null holders before their root views are collected.
        appendItemViews(*presenters.mapNotNull { it.holder }.toTypedArray())
    }

    fun setDividerRes(res: Int) {
        setDividerDrawable(ContextCompat.getDrawable(context, res))
    }

    /** The divider drawable as a resource id property; [divider] sets it too. */
    var dividerRes: Int = 0
        /**
         * Without the JvmName, this setter would compile to setDividerRes(int) and clash on the
         * JVM with the function of that name.
         */
        @JvmName("assignDividerRes") set(value) {
            field = value
            setDividerRes(value)
        }

    fun divider(res: Int) {
        dividerRes = res
    }

    fun setDividerDrawable(drawable: Drawable?) {
        linearLayout.setDividerDrawable(drawable)
    }

    fun setDividerMode(mode: Int) {
        linearLayout.showDividers = mode
    }

    companion object : ViewBinder<DividedLinearHolder>() {
        /** The companion itself, under the name callers reach the binder by. */
        val FACTORY: ViewBinder<DividedLinearHolder> get() = this

        fun dividedLinearHolder(ctx: Context, parent: ViewGroup? = null): DividedLinearHolder = inflate(ctx, parent)

        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
            LayoutInflater.from(ctx).inflate(LayoutIds.layout_linear_vertical, parent, false)

        /**
         * The cast throws if the inflated layout's root is not a LinearLayout.
         */
        override fun bind(v: View): DividedLinearHolder = DividedLinearHolder(v as LinearLayout)
    }

}
