/*
 * Holds the row views that NoteEventItem binds. It keeps the date/photos binder private and
 * exposes it only as dateBinder, through NoteDateBinderProvider.
 */
package app.eventlist

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import note.date.NoteDateBinder
import note.date.NoteDateBinderProvider

class NoteEventViewHolder(
        itemView: View,
        val title: TextView,
        val place: TextView,
        val time: TextView,
        val favoriteBtn: CheckBox,
        private val dateAndPhotos: NoteDateBinder
) : RecyclerView.ViewHolder(itemView), NoteDateBinderProvider {

    override val dateBinder: NoteDateBinder get() {
        return dateAndPhotos
    }
}
