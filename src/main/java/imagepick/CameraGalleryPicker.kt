/*
 * Implements the camera and gallery actions of BaseMediaActionHandler on CameraGalleryPick,
 * turning the first emitted item into a single-file ImageFilesResult.
 */
package imagepick

import androidx.appcompat.app.AppCompatActivity
import image.picker.ImageFilesResult
import io.reactivex.Maybe
import media.attach.BaseMediaActionHandler
import camerapick.CameraGalleryPick

class CameraGalleryPicker constructor(
    activity: AppCompatActivity
) : BaseMediaActionHandler(activity) {

    override fun takePhoto(): Maybe<ImageFilesResult> {
        // firstElement takes one item and stops, so the result holds one file, or the Maybe
        // completes empty if nothing is emitted.
        return CameraGalleryPick.a()
            .a(activity) // opens the camera
            .firstElement()
            .map { it.a() }
            .map { ImageFilesResult(listOf(ImageFilesResult.ImageFileResult(uri = it))) }
    }

    override fun pickFromGallery(): Maybe<ImageFilesResult> {
        return CameraGalleryPick.a()
            .b(activity) // opens the gallery
            .firstElement()
            .map { it.a() }
            .map { ImageFilesResult(listOf(ImageFilesResult.ImageFileResult(uri = it))) }
    }
}
