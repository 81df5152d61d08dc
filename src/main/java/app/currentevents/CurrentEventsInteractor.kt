/*
 * Builds a refreshable stream of current-event lists by pairing each act from the injected request
 * with the event running now in its broadcast room. Each refresh() call pushes into
 * refreshSubject, and getCurrentEvents flatMaps every push into a new subscription to a zip of the
 * act request and the active-broadcasts call. The broadcast reply becomes an act-id-to-event map
 * through the entity store, and combineBroadcasts then adds place, term and user to live acts
 * only. An error inside one round becomes a failed Response rather than ending the outer stream,
 * so a later refresh can still load.
 */
package app.currentevents

import app.data.ActiveBroadcastsResponse
import app.network2.ApiManager
import app.entity5.Entity
import events.CurrentEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import model.ActInfo
import network.Response
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import accessfilter.EntityStore
import app.json.ShareHelper
import retrofit2.Response as RetrofitResponse

class CurrentEventsInteractor(private val requestFactory : () -> Single<List<ActInfo>>) {

    companion object {

        // Maps each broadcast's act id to the event running now at its place
        private fun mapEventsByBroadcastId(it: RetrofitResponse<ActiveBroadcastsResponse>): Map<Int, Entity?> {
            // A null body throws here, and the error reaches onErrorResumeNext in subscribeEvents,
            // where it becomes a failed Response.
            val data = it.body()!!.data
            val map = if (data.isEmpty()) {
                emptyMap<Int, Entity?>()
            } else {
                val rooms = data.map {
                    it.roomId
                }

                // Places are keyed by id so that each broadcast's roomId finds its place directly.
                val places = EntityStore.getInstance().findEntities("place", rooms, emptyList())
                    .associateBy {
                        it.id
                    }

                // A broadcast whose room has no place or no running event is dropped. If two
                // broadcasts share an actId, toMap keeps the later pair.
                data.map {
                    // Both bounds are strict and in UTC. With dateStart 100 and dateEnd 200, a now
                    // of 150 matches, but a now of exactly 100 or 200 does not.
                    it.actId to places[it.roomId]?.getRelatedByType("event")?.firstOrNull { event ->
                        val start = LocalDateTime.ofEpochSecond(event.getLong("dateStart"), 0, ZoneOffset.UTC)
                        val end = LocalDateTime.ofEpochSecond(event.getLong("dateEnd"), 0, ZoneOffset.UTC)
                        val now = LocalDateTime.now(ZoneOffset.UTC)
                        now.isAfter(start) && now.isBefore(end)
                    }
                }.filter { it.second != null }
                .toMap()
            }
            return map
        }

        private fun errorResponse(err: Throwable): Observable<Response<List<CurrentEvent>>> {
            return Observable.just(Response.error(err))
        }

        private fun subscribeEvents(events: Observable<Response<List<CurrentEvent>>>, it: Unit)
                : ObservableSource<Response<List<CurrentEvent>>> {

            // Turning errors into a Response keeps the outer flatMap alive after a failed round.
            return events.subscribeOn(AndroidSchedulers.mainThread()).onErrorResumeNext { err: Throwable ->
                errorResponse(err)
            }
        }
    }

    private fun findPlace(event: Entity) : Entity? {
        return event.getRelatedByType("place").firstOrNull()
    }

    private fun findTerm(event: Entity) : Entity? {
        return ShareHelper.normalizeEvent(event)
    }

    private fun findUser(event: Entity) : Entity? {
        return event.getRelatedByType("user").firstOrNull()
    }

    /**
     * Acts keep their order. An act gets a view model only when it is live and its id has a
     * running event, and isOnAirVisible is always false here.
     */
    private fun combineBroadcasts(acts: List<ActInfo>, eventsByActId: Map<Int, Entity?>): Response<List<CurrentEvent>> {
        val list = acts.map {
            val event = eventsByActId[it.id]
            val currentEvent = if (event != null && it.isLive) {
                val user = findUser(event)
                val place = findPlace(event)
                val term = findTerm(event)
                CurrentEvent(it, CurrentEventVm(event, place, term, user, false))
            } else {
                CurrentEvent(it)
            }
            currentEvent
        }
        return Response.success(list)
    }

    fun getCurrentEvents() : Observable<Response<List<CurrentEvent>>> {

        // Zip emits only after both the act request and the broadcast map have produced a value.
        // The map is built on the main thread because of observeOn.
        val events = Observable.zip(
            requestFactory().toObservable(),
            ApiManager.getInstance()
                .getActiveBroadcasts()
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    mapEventsByBroadcastId(it)
                }.toObservable()) {
            t1, t2 -> combineBroadcasts(t1, t2)
        }

        // Because this uses flatMap, overlapping refreshes run side by side, and each round emits
        // its own result.
        return refreshSubject.flatMap {
            subscribeEvents(events, it)
        }
    }

    /**
     * The subject is created at construction, before any method runs. It is a PublishSubject, so a
     * push made before anyone subscribes is lost.
     */
    private val refreshSubject = PublishSubject.create<Unit>()

    fun refresh() {
        refreshSubject.onNext(Unit)
    }
}
