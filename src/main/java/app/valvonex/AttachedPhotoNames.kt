package app.valvonex

import android.view.View
import app.ui.list.ItemViewHolder
import image.picker.ImageFilesResult
import java.io.File
import photos.AttachedPhotoItem

// The names the note photo editor calls existing members by.

internal fun AttachedPhotoItem.setCloseAction(action: () -> Unit) {
    closeAction = action
}

internal fun AttachedPhotoItem.getImage(): File = image

internal fun ImageFilesResult.getFiles(): List<ImageFilesResult.ImageFileResult> = results

internal fun ImageFilesResult.ImageFileResult.getFile(): File? = file

/** The view the holder shows (its root). */
internal val ItemViewHolder.contentView: View get() = root
