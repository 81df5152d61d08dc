/*
 * An immutable row model for a note whose equality and hash cover count, title, description and
 * dateAndPhotosVm. count returns the private id, so two models with the same id but different text
 * are not equal.
 */
package notes2

import note.date.NoteDateAndPhotosVm
import note.date.PhotosCountProvider

class NoteOtherListVm(private val id: Int,
                      val title: String,
                      val description: String?,
                      val dateAndPhotosVm: NoteDateAndPhotosVm?) : PhotosCountProvider {
    override val count get() = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteOtherListVm) return false

        if (count != other.count) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (dateAndPhotosVm != other.dateAndPhotosVm) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each field as 31 * result plus its hash, with null adding 0.
        // For id 2, a title hash of 5 and two nulls: 67, then 2077, then 64387.
        var result = count
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (dateAndPhotosVm?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
            "NoteOtherListVm(id=$id, title=$title, description=$description, dateAndPhotosVm=$dateAndPhotosVm)"
}
