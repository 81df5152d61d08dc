/*
 * Course variant of the access section: it lists entities for the user's course ids under the
 * course gap title and text strings.
 */
package app.access3

import app.R
import app.component.BaseComponent
import app.entity5.EntryObject
import app.user2.UserInfoResponse

class CourseAccessComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : AccessComponent(obj, parent) {
	override fun getGapIds(userInfo: UserInfoResponse): List<Int> {
		return userInfo.data.courseIds
	}

	override fun getGapTextRes(): Int {
		return R.string.access_course_gap_text
	}

	override fun getGapTitleRes(): Int {
		return R.string.access_course_gap_title
	}
}
