/*
 * A list item for an attached photo file: on each bind it passes its file to the holder for
 * loading and forwards the holder's close click to closeAction.
 */
package photos

import app.ui.list.BaseItemAdapter
import java.io.File

class AttachedPhotoItem(val image: File) : BaseItemAdapter<AttachedPhotoViewHolder>(AttachedPhotoViewHolder.Companion) {
    var closeAction: () -> Unit = {}

    override fun onViewBound(holder: AttachedPhotoViewHolder) {
        super.onViewBound(holder)

        holder.closeAction = { closeAction() }
        holder.loadImage(image)
    }
}
