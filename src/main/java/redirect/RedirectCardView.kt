/*
 * A view holder for a clickable card with one text view. Its companion Factory inflates the
 * redirect layout and wraps the root, which must be a MaterialCardView. Card clicks call whatever
 * onClickAction holds at that moment, and by default nothing happens.
 */
package redirect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import com.google.android.material.card.MaterialCardView

class RedirectCardView(root: View,
                       private val cardView: MaterialCardView,
                       val textView: TextView): ItemViewHolder(root) {

    init {
        // The listener reads onClickAction at click time, so assignments made after construction
        // take effect.
        cardView.setOnClickListener { runOnClickAction() }
    }

    var onClickAction: () -> Unit = {}

    private fun runOnClickAction() = onClickAction()

    companion object Factory: ViewBinder<RedirectCardView>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            val inflater: LayoutInflater = LayoutInflater.from(ctx)
            // attachToRoot is false, so the caller decides when to add the view to the parent.
            return inflater.inflate(LayoutIds.view_redirect, parent, false)
        }

        override fun bind(v: View): RedirectCardView {
            // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
            val cardView = v as MaterialCardView
            val textView: TextView = v.findViewById(ResourceIds.text)

            return RedirectCardView(v, cardView, textView)
        }
    }
}
