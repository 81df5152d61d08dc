/*
 * Holds the views of one program row and fills them from an EntityDetails: the title text, a badge
 * loaded by entity id, and the row's own visibility. The Factory inflates the row layout and finds
 * the child views, asserting that the title and arrow exist. A click anywhere on the row calls the
 * replaceable onClick callback.
 */
package app.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.program2.ProgramBadges
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import app.view.ViewVisibility
import entitydetails.EntityDetails

class ProgramViewHolder (
    root: View,
    private val badge: ImageView,
    private val divider: View,
    private val title: TextView,
    private val arrow: ImageView
) : ItemViewHolder(root) {


    init {
        root.setOnClickListener { onClick() }
    }

    /**
     * This defaults to a no-op, so a click before a handler is assigned does nothing. The root
     * listener reads this property at click time, so a later reassignment takes effect.
     */
    var onClick:()->Unit = {}

    fun bind(entity: EntityDetails?) {

        ViewVisibility.setTextOrHide(title, entity?.name)
        ProgramBadges.loadBadge(entity?.id, badge)

        // The whole item is hidden when neither the title nor the badge is shown
        val items = listOf<View>(title, badge)
        // This must run after the title and badge calls above, because it reads the visibility
        // those calls leave behind.
        val visibility = if( items.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
        setVisible(visibility == View.VISIBLE)

    }

    companion object Factory : ViewBinder<ProgramViewHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(LayoutIds.partial_program, parent, false)
        }

        override fun bind(v: View): ProgramViewHolder {
            val titleView = v.findViewById<TextView>(ResourceIds.title)!!
            val arrowView = v.findViewById<ImageView>(ResourceIds.arrow)!!
            val badgeView = v.findViewById<ImageView>(ResourceIds.badge)
            val divider = v.findViewById<View>(ResourceIds.divider)
            return ProgramViewHolder(v, badgeView, divider, titleView, arrowView)
        }
    }
}
