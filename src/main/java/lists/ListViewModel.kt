package lists

import androidx.recyclerview.widget.RecyclerView

/** The adapter of a list bound by a layout (the layout gives it to its list view). */
abstract class ListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()

/** A list as its layout binds it: the adapter that fills the list. */
open class ListViewModel(@JvmField val adapter: ListAdapter<*>? = null)
