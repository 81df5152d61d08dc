/*
 * Hosts a single list row in a FrameLayout and rebuilds it from a view model on every bind. Event
 * and user models get their own item type and view holder, and anything else hides the container.
 * The companion Factory creates the frame and wraps it for BaseItemAdapter.
 */
package app.favorites2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.eventlist.NoteEventItem
import app.eventlist.NoteEventListVm
import app.eventlist.NoteEventViewHolder
import app.list3.ListItem
import app.noteuser.NoteUserItem
import app.noteuser.NoteUserListVm
import app.noteuser.NoteUserViewHolder
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import note.date.NoteDateBinderProvider
import note.date.PhotosCountProvider

class ItemContainer(private val container: ViewGroup) : ItemViewHolder(container) {

    fun bind(e: PhotosCountProvider?) {
        // Clearing first keeps repeated binds from stacking rows inside the frame.
        container.removeAllViews()
        val item: ListItem? = when (e) {
            is NoteEventListVm -> NoteEventItem(e)
            is NoteUserListVm -> NoteUserItem(e)
            else -> null
        }
        container.visibility = if (item != null) View.VISIBLE else View.GONE
        if (item != null) {
            val holder = item.createViewHolder(item.createView(requireContext(), container))
            (holder as NoteDateBinderProvider).dateBinder.setVisible(false)
            when (item) {
                is NoteEventItem -> item.bindViewHolder(holder as NoteEventViewHolder, emptyList())
                is NoteUserItem -> item.bind(holder as NoteUserViewHolder, emptyList())
            }
            container.addView(holder.itemView)
        }
    }

    companion object Factory : ViewBinder<ItemContainer>() {

        override fun inflateView(context: Context, parent: ViewGroup?): View {
            return FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        override fun bind(view: View): ItemContainer {
            // Works only on views that are FrameLayouts, such as those made by inflateView; any
            // other view fails this cast.
            return ItemContainer(view as FrameLayout)
        }

    }

}
