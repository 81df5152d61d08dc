/*
 * Holds a row's checkbox and arrow views plus the level colors read from resources.
 * getColorForLevel cycles through those colors, so with three colors, level 4 uses index 1.
 */
package app.filter.nestedoptions

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import res.R

internal class NestedOptionViewHolder(
    itemView: View,
    cb: CheckBox,
    arrow: ImageView,
): RecyclerView.ViewHolder(itemView) {

    val checkBox: CheckBox = cb

    val arrowView: ImageView = arrow

    private val nestedColors: IntArray = itemView.context.resources
        .getIntArray(R.array.nested_checkbox_colors)

    fun getColorForLevel(nestedLevel: Int): Int = nestedColors[nestedLevel % nestedColors.size]
}
