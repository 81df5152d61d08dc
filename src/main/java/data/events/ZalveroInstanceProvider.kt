package data.events

import app.instance.Instance
import app.instance.InstanceDetailResponse
import app.instance.InstanceListResponse
import io.reactivex.Single

interface ZalveroInstanceProvider {
	fun fetchEvents(eventCodes: List<String>): Single<InstanceListResponse>

	fun fetchEventsPage(limit: Int, offset: Int): Single<InstanceListResponse>

	fun getZalveroInstances(limit: Int, offset: Int): Single<InstanceListResponse> = fetchEventsPage(limit, offset)

	/**
	 * Returns the chosen space directly (null while none is chosen), unlike the other lookups,
	 * which return Single.
	 */
	fun getServerInfo(): Instance?

	fun getEventDetail(code: String): Single<InstanceDetailResponse>
}
