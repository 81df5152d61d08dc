package photos

import app.ui.list.BaseItemAdapter
import java.io.File

class AttachedPhotoItem(val image: File) : BaseItemAdapter<AttachedPhotoViewHolder>(AttachedPhotoViewHolder.Companion) {
    var closeAction: () -> Unit = {}

    override fun bindViewHolder(holder: AttachedPhotoViewHolder) {
        super.bindViewHolder(holder)

        // Reading closeAction when the click happens means a later reassignment still takes
        // effect.
        holder.closeAction = { closeAction() }
        holder.loadImage(image)
    }
}
