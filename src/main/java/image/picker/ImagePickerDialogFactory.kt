/*
 * Declares the pick contract and, in its companion, entry points that build a menu and run a pick
 * through MediaPicker. showMenu pairs the camera/gallery menu with a CameraGalleryPicker resolver.
 * pickMedia first shows the photo/video menu, then opens a second camera/gallery menu whose choice
 * is handled by the resolver picked from the first answer.
 */
package image.picker

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import bottomsheet.menu.BottomMenuDialog
import imagepick.CameraGalleryPicker
import imagepick.MediaPicker
import media.attach.ImagePickResolver
import media.attach.ImagePickResolverI
import media.attach.VideoPickerResolver

interface ImagePickerDialogFactory
{
    fun pick(
        dialog: BottomMenuDialog,
        imagePickResolver: ImagePickResolverI
    ): Maybe<out PickResult>

    companion object
    {
        fun createGeneral(activity: AppCompatActivity): ImagePickerDialogFactory
        {
            return MediaPicker(activity)
        }

        fun showMenu(activity: AppCompatActivity, title: String? = null): Maybe<out PickResult>
        {
            val menu = ImagePickerMenu.createBottomMenu(title)

            return showMenuWith(activity, menu)
        }

        fun showMenuWith(
            activity: AppCompatActivity,
            menu: BottomMenuDialog
        ): Maybe<out PickResult>
        {
            return createGeneral(activity)
                .pick(menu, CameraGalleryPicker(activity))
        }

        fun pickMedia(activity: AppCompatActivity): Maybe<out PickResult> {
            val dialog = ImagePickerCameraVariant.createMenu()
            return Single
                .create<Int> { showDialog(dialog, activity, it) }
                .flatMapMaybe { pickFromAction(activity, it) }
                .doOnError { ImagePickerErrorHandler.handle(it) }
        }

        private fun showDialog(
            dialog: BottomMenuDialog,
            activity: AppCompatActivity,
            source: SingleEmitter<Int>
        )
        {
            // Item tags must be Ints, as in ImagePickerCameraVariant's menu, for this cast to
            // succeed.
            dialog.setOnItemSelect { source.onSuccess(it.tag as Int) }
            // Disposing before a choice is made closes the dialog.
            source.setCancellable { dismissDialog(dialog) }
            dialog.show(activity.supportFragmentManager, null)
        }

        private fun dismissDialog(dialog: BottomMenuDialog)
        {
            dialog.dismiss()
        }

        private fun pickFromAction(
            activity: AppCompatActivity,
            action: Int
        ): Maybe<out PickResult>
        {

            // Photo maps to a multi-image resolver and video to a video resolver; any other tag
            // fails the chain with a RuntimeException, which doOnError then reports.
            val actionHandler: ImagePickResolverI = when (action)
            {
                ImagePickerCameraVariant.PHOTO_OPTION_ID -> ImagePickResolver.pickMultiple(activity)
                ImagePickerCameraVariant.VIDEO_OPTION_ID -> VideoPickerResolver(activity)
                else -> throw RuntimeException()
            }

            // The resolver only decides how the action chosen in this second menu is handled; the
            // menu itself is always the default camera/gallery one.
            return createGeneral(activity).pick(ImagePickerMenu.createBottomMenu(), actionHandler)
        }
    }
}
