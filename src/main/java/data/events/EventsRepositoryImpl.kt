/*
 * Supplies event lists, event details and the stored current server through one shared provider
 * built on SaasApiManager. Only the paged listing is checked: a response that is not ok becomes an
 * error, while the other lookups return the manager's Single as it is.
 */
package data.events

import app.instance.Instance
import app.instance.InstanceDetailResponse
import app.instance.InstanceListResponse
import app.saas.SaasApiManager
import io.reactivex.Single
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import biz.i20.data.network.response.ServerException

/**
 * The constructor is private, so the lazily built companion instance is the only way to get this
 * class.
 */
class EventsRepositoryImpl private constructor(private val saasApiManager: SaasApiManager) : ZalveroInstanceProvider {

	/**
	 * Unlike fetchEventsPage, a response that is not ok still arrives here as a success.
	 */
	override fun fetchEvents(eventCodes: List<String>): Single<InstanceListResponse> =
		saasApiManager.getEventsListByCode2(eventCodes)

	override fun fetchEventsPage(limit: Int, offset: Int): Single<InstanceListResponse> =
		saasApiManager.getEventsList().flatMap {
			it.toEventsOrError()
		}

	/**
	 * Reads the stored current server on every call; null with none selected.
	 */
	override fun getServerInfo(): Instance? = SaasServerInfoStorage.getCurrentServer()

	override fun getEventDetail(code: String): Single<InstanceDetailResponse> {
		return saasApiManager.getEventByCode2(code)
	}

	companion object {
		/**
		 * Renames the JVM getter so that it does not clash with getInstance() declared below.
		 */
		@get:JvmName("instanceValue")
		val instance: ZalveroInstanceProvider by lazy { EventsRepositoryImpl(SaasApiManager.getInstance()) }

		fun getInstance(): ZalveroInstanceProvider = instance

		// A failed response becomes an error carrying the server's message.
		private fun InstanceListResponse.toEventsOrError(): Single<InstanceListResponse> {
			if (this.isOk) {
				return Single.just(this)
			}
			val error = this.error!!
			return Single.error(ServerException(error.message, this))
		}
	}
}
