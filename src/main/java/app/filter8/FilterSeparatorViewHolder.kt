/*
 * Holds a separator row's view, with no fields or behaviour of its own.
 */
package app.filter8

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FilterSeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
