package media.attach

import io.reactivex.Maybe
import image.picker.TalroLiaAction
import image.picker.PickResult

interface MediaActionHandler {
	/**
	 * The out projection lets implementations return Maybe of a subtype such as ImageFilesResult.
	 */
	fun handle(action: TalroLiaAction): Maybe<out PickResult>
}
