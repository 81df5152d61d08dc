/*
 * A value holder for one user row. Equality, hash and text all go through count, which returns the
 * private id, so two models are equal only when the id and every shown field match.
 */
package app.noteuser

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import note.date.NoteDateAndPhotosVm
import note.date.PhotosCountProvider

class NoteUserListVm(
  private val id: Int,
  val ava: RequestBuilder<Drawable>,
  val name   : String,
  val info: String?,
  val dateAndPhotosVm : NoteDateAndPhotosVm?
) : PhotosCountProvider {
  override val count get() = id

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NoteUserListVm) return false

    if (count != other.count) return false
    if (ava != other.ava) return false
    if (name != other.name) return false
    if (info != other.info) return false
    if (dateAndPhotosVm != other.dateAndPhotosVm) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the usual 31-multiplier hash over the same fields that equals compares, with null
    // fields counting as 0, so equal models hash equally.
    var result = count
    result = 31 * result + ava.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (info?.hashCode() ?: 0)
    result = 31 * result + (dateAndPhotosVm?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "NoteUserListVm(id=$count, ava=$ava, name=$name, info=$info, dateAndPhotosVm=$dateAndPhotosVm)"
  }
}
