package app.filter6

import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** Holds a list filter row's colour mark and its checkable text. */
class ListSubModuleViewHolder(itemView: View, val checkedTextView: CheckedTextView, val colorView: View) :
    RecyclerView.ViewHolder(itemView)
