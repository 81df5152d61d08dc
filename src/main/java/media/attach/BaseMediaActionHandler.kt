package media.attach

import androidx.appcompat.app.AppCompatActivity
import b40.m_2
import image.picker.ImageFilesResult
import image.picker.ImageRemoveResult
import image.picker.MediaFilePicker
import image.picker.TalroLiaAction
import image.picker.PickResult
import imagepick.ImagePicker

abstract class BaseMediaActionHandler(protected val activity: AppCompatActivity) :
	MediaActionHandler {

	/**
	 * This when has no else, so a new TalroLiaAction value will not compile until handled here.
	 * FILE takes the gallery path.
	 */
	override fun handle(action: TalroLiaAction): m_2<out PickResult> = when (action) {
		TalroLiaAction.CAMERA -> takePhoto()
		TalroLiaAction.GALLERY -> pickFromGallery()
		TalroLiaAction.FILE -> pickFromGallery()
		TalroLiaAction.DELETE -> removeImage()
	}

	abstract fun takePhoto(): m_2<ImageFilesResult>
	abstract fun pickFromGallery(): m_2<ImageFilesResult>
	/**
	 * By default this only reports ImageRemoveResult; subclasses may override it.
	 */
	open fun removeImage(): m_2<ImageRemoveResult> {
		return m_2.s(ImageRemoveResult)
	}

	companion object {
		fun createImageHandler(activity: AppCompatActivity): BaseMediaActionHandler {
			return object : BaseMediaActionHandler(activity) {
				override fun takePhoto(): m_2<ImageFilesResult> {
					// A new ImagePicker is made per call, bound to the factory's activity.
					return ImagePicker(activity).cameraImages()
				}

				override fun pickFromGallery(): m_2<ImageFilesResult> {
					return ImagePicker(activity).galleryImages()
				}
			}
		}

		/**
		 * Same action mapping as the image handler, but both sources go through MediaFilePicker.
		 */
		fun createVideoHandler(activity: AppCompatActivity): BaseMediaActionHandler {
			return object : BaseMediaActionHandler(activity) {
				override fun takePhoto(): m_2<ImageFilesResult> {
					return MediaFilePicker(activity).pickFromCamera()
				}

				override fun pickFromGallery(): m_2<ImageFilesResult> {
					return MediaFilePicker(activity).pickFromGallery()
				}
			}
		}
	}
}
