/*
 * Holds the theme and description TextViews and the NoteDateBinder that
 * NoteOtherListItem.createViewHolder builds, and exposes that binder as dateBinder through
 * NoteDateBinderProvider.
 */
package notes2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import note.date.NoteDateBinder
import note.date.NoteDateBinderProvider

class NoteOtherViewHolder(itemView: View,
                          val themeView: TextView,
                          val descriptionView: TextView,
                          private val dateAndPhotos: NoteDateBinder) : RecyclerView.ViewHolder(itemView), NoteDateBinderProvider {

    override val dateBinder get() = dateAndPhotos
}
