/*
 * Immutable display snapshot of a MediaBox with field-by-field equality, so rows can be compared
 * by what they show; create derives each field from the model and a Context.
 */
package app.mediabox

import android.content.Context
import app.R
import app.streaming.MediaBox

class ListMediaBoxVm(
  val isStreaming: Boolean,
  val title: String,
  val description: String,
  val isArrowVisible: Boolean
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ListMediaBoxVm) return false
    if (isStreaming != other.isStreaming) return false
    if (title != other.title) return false
    if (description != other.description) return false
    if (isArrowVisible != other.isArrowVisible) return false
    return true
  }

  override fun hashCode(): Int {
    // For example, streaming with an empty title and description and no arrow gives 1, then 31,
    // 961 and finally 29791.
    var result = if (isStreaming) 1 else 0
    result = 31 * result + title.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + if (isArrowVisible) 1 else 0
    return result
  }

  override fun toString(): String {
    return "ListMediaBoxVm(isStreaming=$isStreaming, title=$title, description=$description, arrowVisible=$isArrowVisible)"
  }

  companion object {
    fun create(m: MediaBox, ctx: Context): ListMediaBoxVm {
      // Only STREAMING counts as streaming; every other status shows the start button.
      val streaming = m.status == MediaBox.MediaBoxStatus.STREAMING
      val title = m.title
      // The description is a formatted string resource that takes the box id.
      val description = ctx.getString(R.string.item_fire_media_box, m.id)
      // The arrow is shown only when the model has a non-null targetActId.
      val arrowVisible = m.targetActId != null
      return ListMediaBoxVm(streaming, title, description, arrowVisible)
    }
  }
}
