package image.picker

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Maybe

/** The image pickers screens open: a camera/gallery menu, or photos-or-video. */
object ImagePickerI {

    /** One image from the camera or the gallery, chosen in a menu with the given title. */
    fun pickGeneral(activity: AppCompatActivity, title: String? = null): Maybe<out PickResult> =
        ImagePickerDialogFactory.showMenu(activity, title)

    /** Several photos, or a video: first photo or video, then camera or gallery. */
    fun pickMultipleOrVideo(activity: AppCompatActivity): Maybe<out PickResult> =
        ImagePickerDialogFactory.pickMedia(activity)
}
