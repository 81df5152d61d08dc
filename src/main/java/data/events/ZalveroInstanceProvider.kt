package data.events

import app.instance.Instance
import app.instance.InstanceDetailResponse
import app.instance.InstanceListResponse
import b40.y_2

interface ZalveroInstanceProvider {
	fun fetchEvents(eventCodes: List<String>): y_2<InstanceListResponse>

	fun fetchEventsPage(limit: Int, offset: Int): y_2<InstanceListResponse>

	/**
	 * Returns an Instance directly, unlike the other lookups, which return y_2.
	 */
	fun getServerInfo(): Instance

	fun getEventDetail(code: String): y_2<InstanceDetailResponse>
}
