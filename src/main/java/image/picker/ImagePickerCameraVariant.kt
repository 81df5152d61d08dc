/*
 * Builds the photo/video bottom menu whose items carry Int tags, which pickMedia reads back to
 * choose a resolver.
 */
package image.picker

import app.res.R
import bottomsheet.menu.BottomMenuBuilder
import bottomsheet.menu.BottomMenuDialog
import bottomsheet.menu.BottomMenuItem

object ImagePickerCameraVariant
{

    // These Int tags are matched in ImagePickerDialogFactory.pickFromAction; changing either value
    // breaks the photo/video dispatch there.
    val PHOTO_OPTION_ID = 1

    val VIDEO_OPTION_ID = 2

    private val photoItem = BottomMenuItem(
        imageResId = R.drawable.ic_camera_pick,
        textResId = R.string.feed_take_photo,
        tag = PHOTO_OPTION_ID
    )

    private val videoItem = BottomMenuItem(
        imageResId = R.drawable.ic_video_take,
        textResId = R.string.feed_take_video,
        tag = VIDEO_OPTION_ID
    )

    // With no items given, the menu shows photo then video; passing any items replaces both
    // defaults, and the title, null included, goes straight to setTitle.
    fun createMenu(
        title: String? = null,
        vararg items: BottomMenuItem = arrayOf(photoItem, videoItem)
    ): BottomMenuDialog
    {
        return BottomMenuBuilder()
            .setTitle(title)
            .addItems(items.toList())
            .buildDialog()
    }
}
