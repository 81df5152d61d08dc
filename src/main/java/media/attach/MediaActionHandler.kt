package media.attach

import io.reactivex.Maybe
import image.picker.ImagePickerAction
import image.picker.PickResult

interface MediaActionHandler {
	/**
	 * The out projection lets implementations return Maybe of a subtype such as ImageFilesResult.
	 */
	fun handle(action: ImagePickerAction): Maybe<out PickResult>
}
