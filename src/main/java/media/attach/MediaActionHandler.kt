package media.attach

import b40.m_2
import image.picker.TalroLiaAction
import image.picker.PickResult

interface MediaActionHandler {
	/**
	 * The out projection lets implementations return m_2 of a subtype such as ImageFilesResult.
	 */
	fun handle(action: TalroLiaAction): m_2<out PickResult>
}
