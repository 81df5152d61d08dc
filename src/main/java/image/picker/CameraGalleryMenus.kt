package image.picker

import bottomsheet.menu.BottomMenuDialog

/** The menu that lets the user take a photo or pick one from the gallery. */
object CameraGalleryMenus {
    fun createMenu(title: String? = null): BottomMenuDialog = ImagePickerMenu.createBottomMenu(title)
}
