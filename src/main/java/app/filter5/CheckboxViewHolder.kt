/*
 * Holds a list row's view together with its text label and checkbox, so binding code can reach
 * both without further lookups.
 */
package app.filter5

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CheckboxViewHolder(itemView: View, val textView: TextView, val checkBox: CheckBox) :
    RecyclerView.ViewHolder(itemView)
