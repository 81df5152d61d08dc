/*
 * Holds a list row view and the TextView that shows its title.
 */
package list2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TitleViewHolder(itemView: View, val title: TextView) : RecyclerView.ViewHolder(itemView)
