/*
 * Handles picker actions for a single video through MediaPicker: the camera records, gallery and
 * file both pick, and delete fails. Each Uri is wrapped in a one-item ImageFilesResult so callers
 * get the same type as from image handlers.
 */
package media.attach

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Maybe
import image.picker.ImageFilesResult
import image.picker.ImagePickerAction
import image.picker.PickResult
import permission.purpose.Purpose
import permission.uri.MediaPicker

class VideoMediaActionHandler(private val activity: AppCompatActivity) : MediaActionHandler {
	override fun handle(action: ImagePickerAction): Maybe<out PickResult> = when (action) {

		ImagePickerAction.CAMERA -> captureVideo()

		ImagePickerAction.GALLERY -> pickVideo()

		ImagePickerAction.FILE -> pickVideo()

		// DELETE emits an error instead of completing empty, so subscribers must handle onError.
		ImagePickerAction.DELETE -> Maybe.error(Exception("Unsupported operation: DELETE"))
	}

	/**
	 * If the request completes without a Uri, map is skipped and the Maybe completes empty.
	 */
	private fun captureVideo(): Maybe<ImageFilesResult> {
		return MediaPicker
			.builder()
			.take(Purpose.Take.Video)
			.build()
			.request(activity)
			.map(::wrapCapturedVideo)
	}

	private fun wrapCapturedVideo(result: Uri): ImageFilesResult {
		return ImageFilesResult(listOf(ImageFilesResult.ImageFileResult(uri = result)))
	}

	private fun pickVideo(): Maybe<ImageFilesResult> {
		return MediaPicker
			.builder()
			.pick(Purpose.Pick.Video)
			.build()
			.request(activity)
			.map(::wrapPickedVideo)
	}

	private fun wrapPickedVideo(result: Uri): ImageFilesResult {
		return ImageFilesResult(listOf(ImageFilesResult.ImageFileResult(uri = result)))
	}
}
