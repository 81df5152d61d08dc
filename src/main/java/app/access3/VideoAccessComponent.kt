/*
 * Video variant of the access section: it lists entities for the user's video ids and uses the
 * video gap title and text strings.
 */
package app.access3

import app.R
import app.component.BaseComponent
import app.entity5.EntryObject
import app.user2.UserInfoResponse

class VideoAccessComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : AccessComponent(obj, parent) {
	companion object {}

	override fun getGapIds(userInfo: UserInfoResponse): List<Int> {
		return userInfo.data.videoIds
	}

	override fun getGapTextRes(): Int {
		return R.string.access_video_gap_text
	}

	override fun getGapTitleRes(): Int {
		return R.string.access_video_gap_title
	}
}
