/*
 * Binds one note event's view model to a list row. createViewHolder looks up the title, place,
 * time, favorite checkbox and date/photo views, and bindViewHolder fills them from the model. The
 * item's identifier comes from the note id. The same model also serves as its photos info. Tapping
 * favorite passes this item to the model's favoriteClick callback.
 */
package app.eventlist

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.recycler.ModelItem
import app.res.R
import app.view.setTextOrGone
import app.view.setVisible
import note.date.NoteDateBinder
import note.date.PhotosInfoProvider

class NoteEventItem(
        private val noteVm: NoteEventListVm
) : ModelItem<NoteEventListVm, NoteEventViewHolder>(noteVm), PhotosInfoProvider {

    override val layoutRes = R.layout.item_note_event

    init { identifier = noteVm.id.toLong() }

    override val photosInfo: NoteEventListVm get() {
        return noteVm
    }

    override fun createViewHolder(v: View): NoteEventViewHolder {
        with(v) {
            val titleView = findViewById<TextView>(R.id.title)
            val placeView = findViewById<TextView>(R.id.place)
            val timeView = findViewById<TextView>(R.id.time)

            val favoriteButton = findViewById<CheckBox>(R.id.favorite_button)
            val dateView: TextView = findViewById(R.id.date)
            val photosView: TextView = findViewById(R.id.photos)
            // The date and photos views share one binder, which bindViewHolder feeds the model's
            // dateAndPhotosVm; that value may be null.
            val dateAndPhotos = NoteDateBinder(dateView, photosView)
            return NoteEventViewHolder(v, titleView, placeView, timeView, favoriteButton, dateAndPhotos)
        }
    }

    private fun onFavoriteClick(view: View) {
        model.favoriteClick(this)
    }

    override fun bindViewHolder(holder: NoteEventViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        holder.title.setTextOrGone(model.title)
        holder.place.setTextOrGone(model.place)
        holder.time.setTextOrGone(model.time)

        // Visibility and checked state are set on every bind, so they never depend on what a
        // reused holder last showed.
        holder.favoriteBtn.setVisible(true)
        with(holder.favoriteBtn) {
            isChecked = model.isFavorite
            // The listener is replaced on each bind, so a recycled holder reports clicks for the
            // item it now shows.
            setOnClickListener { onFavoriteClick(it) }
        }
        holder.dateBinder.bind(model.dateAndPhotosVm)
    }
}
