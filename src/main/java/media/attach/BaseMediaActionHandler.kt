/*
 * Maps picker actions to camera, gallery and remove steps. Subclasses supply the camera and
 * gallery steps, and removing defaults to an immediate result. The companion builds the concrete
 * handlers: single images through CameraGalleryPicker, multiple images through ImagePicker, and
 * files through MediaFilePicker.
 */
package media.attach

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Maybe
import image.picker.ImageFilesResult
import image.picker.ImageRemoveResult
import image.picker.MediaFilePicker
import image.picker.ImagePickerAction
import image.picker.PickResult
import imagepick.ImagePicker

abstract class BaseMediaActionHandler(protected val activity: AppCompatActivity) :
	MediaActionHandler {

	/**
	 * This when has no else, so a new ImagePickerAction value will not compile until handled here.
	 * FILE takes the gallery path.
	 */
	override fun handle(action: ImagePickerAction): Maybe<out PickResult> = when (action) {
		ImagePickerAction.CAMERA -> takePhoto()
		ImagePickerAction.GALLERY -> pickFromGallery()
		ImagePickerAction.FILE -> pickFromGallery()
		ImagePickerAction.DELETE -> removeImage()
	}

	abstract fun takePhoto(): Maybe<ImageFilesResult>
	abstract fun pickFromGallery(): Maybe<ImageFilesResult>
	/**
	 * By default this emits the shared ImageRemoveResult object at once without touching any
	 * files, and subclasses may override it.
	 */
	open fun removeImage(): Maybe<ImageRemoveResult> {
		return Maybe.just(ImageRemoveResult)
	}

	companion object {
		/** One image: the first photo taken or picked. */
		fun forSingle(activity: AppCompatActivity): BaseMediaActionHandler = imagepick.CameraGalleryPicker(activity)

		/** Several images: every image picked in the gallery. */
		fun forMultiple(activity: AppCompatActivity): BaseMediaActionHandler = createImageHandler(activity)

		/**
		 * Same as forMultiple: it returns a new image handler on each call.
		 */
		fun pickMultiple(activity: AppCompatActivity): BaseMediaActionHandler = forMultiple(activity)

		fun createImageHandler(activity: AppCompatActivity): BaseMediaActionHandler {
			return object : BaseMediaActionHandler(activity) {
				/**
				 * Creates a new ImagePicker for every call, so no state carries over between
				 * picks.
				 */
				override fun takePhoto(): Maybe<ImageFilesResult> {
					return ImagePicker(activity).cameraImages()
				}

				override fun pickFromGallery(): Maybe<ImageFilesResult> {
					return ImagePicker(activity).galleryImages()
				}
			}
		}

		/**
		 * Sends both the camera and gallery actions to MediaFilePicker and keeps the
		 * ImageFilesResult type, so callers treat its output like images.
		 */
		fun createVideoHandler(activity: AppCompatActivity): BaseMediaActionHandler {
			return object : BaseMediaActionHandler(activity) {
				override fun takePhoto(): Maybe<ImageFilesResult> {
					return MediaFilePicker(activity).pickFromCamera()
				}

				override fun pickFromGallery(): Maybe<ImageFilesResult> {
					return MediaFilePicker(activity).pickFromGallery()
				}
			}
		}
	}
}
