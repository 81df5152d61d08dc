/*
 * Picks photos or videos from a camera/gallery menu shown by RxPaparazzoImagePicker and turns its
 * file results into URIs. The handler depends on the media type and, for photos, on the single
 * flag, while videos use one handler either way. The picker returns its result without the
 * activity-result round trip, so onActivityResult does nothing here.
 */
package media.picker

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Maybe
import image.picker.CameraGalleryMenus
import image.picker.ImageFilesResult
import image.picker.RxPaparazzoImagePicker
import image.picker.MediaType
import media.attach.BaseMediaActionHandler
import media.attach.MediaActionHandler
import media.attach.VideoMediaActionHandler

class MediaPicker(private val mediaTypePickAction: MediaType) : FilePicker {

    /**
     * The menu comes from CameraGalleryMenus, and each emission is cast to ImageFilesResult before
     * it is mapped to URIs.
     */
    private fun showAndGetFileResults(activity: AppCompatActivity, single: Boolean): Maybe<ImageFilesResult> {
        val menu = CameraGalleryMenus.createMenu()
        val resolver: MediaActionHandler = when (mediaTypePickAction) {
            MediaType.PHOTO -> if (!single) BaseMediaActionHandler.forMultiple(activity) else BaseMediaActionHandler.forSingle(activity)
            MediaType.VIDEO -> VideoMediaActionHandler(activity)
        }
        return RxPaparazzoImagePicker(activity).pick(menu, resolver).map { it as ImageFilesResult }
    }

    override fun pick(activity: AppCompatActivity, single: Boolean): Maybe<List<Uri>> {
        return showAndGetFileResults(activity, single).map { result ->
            val list = ArrayList<Uri>()
            for (fileResult in result.results) {
                val uri = fileResult.uri ?: Uri.fromFile(fileResult.file);
                if (uri != null) {
                    list.add(uri)
                }
            }
            list
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
