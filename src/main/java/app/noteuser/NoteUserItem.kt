/*
 * A list item that wraps a NoteUserListVm. createViewHolder looks up the avatar, name, profession,
 * date and photo views once, and bind fills them from the model each time a holder is bound.
 */
package app.noteuser

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.ResourceIds
import app.view.setTextOrHide
import note.date.NoteDateBinder
import note.date.PhotosInfoProvider

class NoteUserItem(
  noteVm: NoteUserListVm
) : ModelItem.Simple<NoteUserListVm, NoteUserViewHolder>(noteVm),
    PhotosInfoProvider {

  override val layoutRes = LayoutIds.item_note_user

  /**
   * Taken from the model's count, which returns the model's id, so items built from the same id
   * share a stable id.
   */
  override var stableId = noteVm.count.toLong()

  override val photosInfo = noteVm

  override fun bind(holder: NoteUserViewHolder, payloads: List<Any>) {
    super.bind(holder, payloads)

    model.ava.into(holder.ava)
    setTextOrHide(holder.name, model.name)
    setTextOrHide(holder.profession, model.info)
    holder.dateAndPhotos.bind(model.dateAndPhotosVm)
  }

  override fun createViewHolder(v: View): NoteUserViewHolder {
    val ava          = v.findViewById<ImageView>(ResourceIds.ava)
    val name         = v.findViewById<TextView>(ResourceIds.name)
    val profession   = v.findViewById<TextView>(ResourceIds.profession)
    val date         = v.findViewById<TextView>(ResourceIds.date)
    val photos       = v.findViewById<TextView>(ResourceIds.photos)
    // The date and photo text views go to one binder, which bind later feeds with the model's
    // dateAndPhotosVm.
    val dateAndPhotos= NoteDateBinder(date, photos)

    return NoteUserViewHolder(v, ava, name, profession, dateAndPhotos)
  }

}
