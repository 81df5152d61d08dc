package app.eventlist

import note.date.NoteDateAndPhotosVm
import note.date.PhotosCountProvider
import note.date.PhotosInfoProvider

/**
 * favoriteClick receives the list item, which exposes this model as photos info.
 */
data class NoteEventListVm(
        override val id: Int,
        val title: String,
        val place: String?,
        val time: String?,
        val isFavorite: Boolean,
        override val dateAndPhotosVm: NoteDateAndPhotosVm?,
        val favoriteClick: (PhotosInfoProvider) -> Unit
) : PhotosCountProvider
