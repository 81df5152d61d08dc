/*
 * Holds the image-picker menu items and builds a bottom-sheet dialog from them.
 */
package image.picker

import app.res.R
import bottomsheet.menu.BottomMenuBuilder
import bottomsheet.menu.BottomMenuDialog
import bottomsheet.menu.BottomMenuItem

object ImagePickerMenu
{
    // Tags are ImagePickerAction machine names, read back with ImagePickerAction.getBy once an item is
    // selected.
    private val cameraItem = BottomMenuItem(
        imageResId = R.drawable.ic_camera_pick,
        textResId = R.string.component_my_profile_pick_image_from_camera,
        tag = ImagePickerAction.CAMERA.machineName
    )

    private val galleryItem = BottomMenuItem(
        imageResId = R.drawable.ic_gallery_pick,
        textResId = R.string.component_my_profile_pick_image_from_gallery,
        tag = ImagePickerAction.GALLERY.machineName
    )

    // Shares the gallery icon and text, so only its FILE tag tells it apart from galleryItem; FILE
    // also requests the same storage permissions as GALLERY.
    private val fileItem = BottomMenuItem(
        imageResId = R.drawable.ic_gallery_pick,
        textResId = R.string.component_my_profile_pick_image_from_gallery,
        tag = ImagePickerAction.FILE.machineName
    )

    private val deleteItem = BottomMenuItem(
        imageResId = R.drawable.ic_delete,
        textResId = R.string.delete,
        tag = ImagePickerAction.DELETE.machineName
    )

    // Without explicit items the dialog offers camera then gallery; passing items replaces both,
    // in the given order. The selected item's tag reaches DialogMediaPicker, which maps it back to
    // an action.
    fun createBottomMenu(
        title: String? = null,
        vararg items: BottomMenuItem = arrayOf(cameraItem, galleryItem)
    ): BottomMenuDialog
    {
        return BottomMenuBuilder()
            .setTitle(title)
            .addItems(items.toList())
            .buildDialog()
    }
}
