/*
 * Base RecyclerView holder that gives subclasses a data-binding object for the item view and a way
 * to mark the row as highlighted. The binding is made lazily on first read, and every typed
 * accessor only casts that same object. Highlighting takes one of two paths: a card found in the
 * layout gets a background color, and any other item view gets a background drawable.
 */
package app.ui.holder2

import android.content.Context
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.res.AppResources
import app.res.ColorIds
import app.res.ResourceIds
import app.view.ViewUtils

open class BaseViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

    val binding: ViewDataBinding by lazy {
        // Runs on first read only, and the !! turns a null result into a NullPointerException at
        // that point.
        DataBindingUtil.bind<ViewDataBinding>(itemView)!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getTypedBinding(): T {
        return binding as T
    }

    /** The binding in the form callers cast it: `holder.typedBinding as XBinding`. */
    @get:JvmName("typedBindingValue")
    val typedBinding: ViewDataBinding get() = binding

    /** The binding cast to the type the caller names: `holder.typedBinding<XBinding>()`. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> typedBinding(): T = binding as T

    /**
     * Null when no view has this id or when that view is not a CardView, which sends
     * applyHighlight to the row path.
     */
    val card = root.findViewById<View>(ResourceIds.card) as? CardView

    // Cards are highlighted through their background color, other rows through a background drawable
    open fun applyHighlight(ctx: Context, highlight: Boolean) {
        card?.let {
            setCardHighlight(ctx, it, highlight)
        } ?: setRowHighlight(ctx, itemView, highlight)
    }

    fun setCardHighlight(ctx: Context, cardView: CardView, highlight: Boolean) {
        val colorResId = if (highlight)
            ColorIds.component_item_selected_bg
        else
            android.R.color.white
        cardView.setCardBackgroundColor(ContextCompat.getColor(ctx, colorResId))
    }

    fun setRowHighlight(ctx: Context, v: View, highlight: Boolean) {
        val bg = if (highlight)
            ContextCompat.getDrawable(ctx, AppResources.general_rect_selector_dark_substrated)
        else
            ContextCompat.getDrawable(ctx, AppResources.general_rect_selector_dark_substrate_white)
        ViewUtils.setBackground(v, bg)
    }

}
