package app.eventlist

import note.date.NoteDateAndPhotosVm
import note.date.PhotosCountProvider
import note.date.PhotosInfoProvider

/**
 * favoriteClick receives the list item, which exposes this model as photos info.
 */
data class NoteEventListVm(
        val id: Int,
        val title: String,
        val place: String?,
        val time: String?,
        val isFavorite: Boolean,
        val dateAndPhotosVm: NoteDateAndPhotosVm?,
        val favoriteClick: (PhotosInfoProvider) -> Unit
) : PhotosCountProvider {
    /** count is the note id, as in the other note list models. */
    override val count get() = id
}
