/*
 * Holds the row's views, found once at creation, and exposes the date-and-photos binder through
 * the dateBinder property its provider interface requires.
 */
package app.noteuser

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import note.date.NoteDateBinder
import note.date.NoteDateBinderProvider

class NoteUserViewHolder(
  itemView: View,
  val ava: ImageView,
  val name: TextView,
  val profession: TextView,
  val dateAndPhotos: NoteDateBinder
) : RecyclerView.ViewHolder(itemView), NoteDateBinderProvider {
  override val dateBinder: NoteDateBinder get() = dateAndPhotos
}
