/*
 * A RecyclerView holder that keeps a data binding and uses its root as the item view.
 */
package app.profile5

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class SimpleItemViewHolder<Binding : ViewDataBinding>(val binding: Binding) :
    RecyclerView.ViewHolder(binding.root)
