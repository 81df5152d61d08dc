/*
 * A recycler item that shows a NoteOtherListVm with the item_note_other layout. createViewHolder
 * finds the four TextViews and wraps date and photos in a NoteDateBinder. bindViewHolder fills in
 * the title and description through setTextOrHide, then hands dateAndPhotosVm to that binder.
 */
package notes2

import android.view.View
import android.widget.TextView
import app.R
import app.recycler.ModelItem
import note.date.NoteDateBinder
import note.date.PhotosInfoProvider
import app.view.ViewVisibility

class NoteOtherListItem(private val noteVm: NoteOtherListVm) : ModelItem<NoteOtherListVm, NoteOtherViewHolder>(noteVm), PhotosInfoProvider {

    /**
     * Comes from the model's count, which NoteOtherListVm returns as its id, so two rows with the
     * same id share an identifier.
     */
    override var identifier: Long = noteVm.count.toLong()

    override fun getLayoutId() = R.layout.item_note_other

    override fun createViewHolder(itemView: View): NoteOtherViewHolder {
        val theme = itemView.findViewById<TextView>(R.id.theme)
        val description = itemView.findViewById<TextView>(R.id.description)
        val date = itemView.findViewById<TextView>(R.id.date)
        val photos = itemView.findViewById<TextView>(R.id.photos)
        val dateAndPhotos = NoteDateBinder(date, photos)
        return NoteOtherViewHolder(itemView, theme, description, dateAndPhotos)
    }

    override fun bindViewHolder(holder: NoteOtherViewHolder, payloads: List<Any>) {
        // The base binding runs first, and model is then read for the field values.
        super.bindViewHolder(holder, payloads)
        ViewVisibility.setTextOrHide(holder.themeView, model.title)
        ViewVisibility.setTextOrHide(holder.descriptionView, model.description)
        holder.dateBinder.bind(model.dateAndPhotosVm)
    }

    /**
     * The model itself supplies the photo information.
     */
    override val photosInfo get() = noteVm
}
