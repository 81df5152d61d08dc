/*
 * Renders StreamItem rows from the public items list. The dialog replaces that list and then
 * notifies this adapter through a DiffUtil result. A row tap is reported to listener together with
 * the tapped item and its position.
 */
package app.rentabex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewStreamListItemBinding
import app.res.LayoutIds

class StreamAdapter : RecyclerView.Adapter<StreamViewHolder>() {
    /**
     * Changed directly from outside, so whoever changes it must dispatch the matching
     * notifications.
     */
    val items = mutableListOf<StreamItem>()
    var listener: ChooseStreamDialog.StreamSelectListener? = null

    private fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: StreamViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The lambda captures the item and position as they were at this bind, and keeps them
        // until the row is rebound.
        holder.itemView.setOnClickListener {
            listener?.onStreamSelected(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamViewHolder {
        val binding: ViewStreamListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            LayoutIds.view_stream_list_item,
            parent,
            false
        )
        return StreamViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
