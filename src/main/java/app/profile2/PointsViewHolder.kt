/*
 * Holds the views of the points section layout. It is built either by inflating the layout or,
 * through createFromRoot, from an existing root with each child found by id. setLoading toggles
 * the progress bar and enables or disables all descendants together.
 */
package app.profile2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.ui.extensions.getAllDescendants
import app.view.setVisible

class PointsViewHolder(
        root: View,
        val arrow: View,
        val clickableArea: View,
        val score: TextView,
        private val scorePg: ProgressBar,
        val scoreSectionTitle: TextView) {

    val root = root

    // Shows the progress bar and disables every child view while loading.
    fun setLoading(loading: Boolean) {
        // Loading disables every descendant, so the clickable area cannot respond until loading
        // ends.
        scorePg.setVisible(loading)
        (root as? ViewGroup)?.getAllDescendants()?.forEach { it.isEnabled = !loading }
    }

    companion object {
        /**
         * Returns the companion object itself.
         */
        val factory get() = this

        fun inflate(ctx: Context, parent: ViewGroup?): PointsViewHolder {
            // `attachToRoot` is false, so the caller adds the root to its parent.
            val root = LayoutInflater.from(ctx).inflate(R.layout.user_points_part, parent, false)
            return createFromRoot(root)
        }

        fun createFromRoot(root: View): PointsViewHolder {
            // Each child is cast to the type the constructor expects. The layout must contain all
            // five ids.
            val arrow = (root.findViewById<ImageView>(R.id.arrow) as View)
            val clickableArea = (root.findViewById<ConstraintLayout>(R.id.clickable_area) as View)
            val score = (root.findViewById<TextView>(R.id.score) as TextView)
            val scorePg = (root.findViewById<ProgressBar>(R.id.score_pg) as ProgressBar)
            val scoreSectionTitle = (root.findViewById<TextView>(R.id.score_section_title) as TextView)
            return PointsViewHolder(root, arrow, clickableArea, score, scorePg, scoreSectionTitle)
        }
    }
}
