/*
 * Holds a filter row's button, icon and text views and sizes each row for a FlexboxLayoutManager
 * so that two rows fit across the screen.
 */
package app.filter3

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import app.R
import app.ui.extensions.DefaultBackground

class FilterViewHolder(

        itemView: View,

        val btn: Button,
        val icon: ImageView,
        val text: TextView) : RecyclerView.ViewHolder(itemView) {

    init {
        // Width is half the screen minus half the margin dimension. With a screenWidth of 1080 and
        // a 24 px margin, that gives 1080 / 2 - 12 = 528.
        val iconMarginSize = itemView.context.resources.getDimensionPixelSize(
                R.dimen.item_filter_viewmode_block_margin_left
        ) / 2
        val itemSize = DefaultBackground.screenWidth(itemView.context) / 2 - iconMarginSize

        itemView.layoutParams = FlexboxLayoutManager.LayoutParams(itemSize, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
