/*
 * Writes a NoteDateAndPhotosVm into a date view and a photo-count view, and shows or hides both
 * views together.
 */
package note.date

import android.view.View
import android.widget.TextView
import app.view.setOptionalText

class NoteDateBinder(
    private val dateView: TextView,
    private val photoAmountView: TextView
) {
    fun bind(vm: NoteDateAndPhotosVm?) {
        dateView.text = vm?.date
        // Only a positive count becomes text: 3 gives "3", while 0, a negative value or a null vm
        // passes null.
        val photosAmount =
            vm?.photosAmount?.takeIf { it > 0 }?.toString()
        photoAmountView.setOptionalText(photosAmount)
    }

    fun setVisible(visible: Boolean) {
        listOf(dateView, photoAmountView).forEach {
            // GONE, so hidden views take no layout space.
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
