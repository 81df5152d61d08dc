/*
 * Keeps the in-memory list of contests for one ZalveroInstance and publishes it to observers.
 * refresh reloads the whole list from the API. updateContest, register and unregister each patch
 * one contest through replaceContest. Every assignment to contests is pushed to contestsUpdated,
 * so observers get the latest list. Both internal pipelines are subscribed once in init and stay
 * active for the repository's lifetime.
 */
package app.contest

import alert.AlertManager
import api.response.ListResponse
import app.access.EntityResponse
import app.booking.EventRegistration
import app.entity5.Entity
import app.instances.ZalveroInstanceCache
import app.parse.RealmEntityRepository
import app.util2.handleNetworkErrors
import zalvero.instance.ZalveroInstance
import com.google.gson.JsonElement
import data.entity.EntityRepository
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import logging.Logger

/**
 * One repository per ZalveroInstance, obtained through the cached companion.
 */
class ContestRepository(zalveroInstance: ZalveroInstance) {

    private val api = zalveroInstance.provideStore()
    private val contestsStore: EntityRepository =
        zalveroInstance.createMessageHub()
    /**
     * Starts with a value, so the first full load runs as soon as init subscribes, before anyone
     * calls refresh.
     */
    private val refreshTrigger: BehaviorSubject<Unit> =
        BehaviorSubject.createDefault(
            Unit
        )
    private val contestUpdates: PublishSubject<EventRegistration> =
        PublishSubject.create<EventRegistration>()
    /**
     * Has no initial value, so observers receive nothing until the first list is assigned; after
     * that, each new observer gets the latest list at once.
     */
    private val contestsUpdated: BehaviorSubject<List<EventRegistration>> =
        BehaviorSubject.create<List<EventRegistration>>()
    /**
     * Only relays unregister requests to observers; the repository itself does not act on them.
     */
    private val unregisterRequests: PublishSubject<Unit> = PublishSubject.create()

    // Assigning a new list also publishes it to observers
    var contests: List<EventRegistration> = listOf()
        set(value) {
            field = value
            contestsUpdated.onNext(value)
        }

    init {
        subscribeToLoads()
        subscribeToRefresh()
    }

    companion object : ZalveroInstanceCache<ContestRepository>(::ContestRepository)

    private fun subscribeToLoads() {
        contestUpdates
            .flatMapMaybe { fetchContest(it) }
            .subscribe({ doNothing(it) }, Logger::logError)
    }

    /**
     * Each trigger starts a load, and flatMapMaybe lets loads overlap. A failed load is reported
     * and then completes empty, so the outer stream stays alive and later refreshes still work.
     */
    private fun subscribeToRefresh() {
        refreshTrigger
            .flatMapMaybe {
                loadContestsSource(it)
                    .toMaybe()
                    .doOnError { err -> AlertManager.reportError(err) }
                    .onErrorComplete()
            }
            .map { mapContests(it) }
            .doOnNext { apply(it) }
            .subscribe({ }, Logger::logError)
    }

    /**
     * Replaces the contest with the same id in place, or appends it if none matches. For [A, B], a
     * new B' gives [A, B'] and a new C gives [A, B, C]. A fresh list is assigned so that the
     * setter publishes it.
     */
    private fun replaceContest(contest: EventRegistration) {
        val index = contests.indexOfFirst { it.id == contest.id }
        val replaced = contests.toMutableList().also {
            if (index > -1) {
                it[index] = contest
            } else {
                it.add(contest)
            }
        }
        contests = replaced
    }

    /**
     * Reloads one contest from the entity store by id. Errors are reported and turned into an
     * empty result, so the contestUpdates stream keeps running.
     */
    private fun fetchContest(contest: EventRegistration): Maybe<EventRegistration> {
        return contestsStore.loadEntityById("contest", contest.id.toLong())
            .map(::EventRegistration)
            .doOnSuccess { replaceContest(it) }
            .toMaybe()
            .onErrorResumeNext { err: Throwable -> handleError(err) }
    }

    private fun doNothing(it: EventRegistration) {

    }

    private fun apply(it: List<EventRegistration>) {
        contests = it
    }

    private fun handleError(it: Throwable): Maybe<EventRegistration> {
        AlertManager.reportError(it)
        return Maybe.empty<EventRegistration>()
    }

    private fun mapContests(it: List<Entity>): List<EventRegistration> = it.map(::EventRegistration)

    private fun loadContestsSource(it: Unit) = fetchContests()

    fun fetchContests(): Single<List<Entity>> {
        return api.getContests()
            .handleNetworkErrors()
            .map { mapContestEntities(it) }
    }

    private fun mapContestEntities(it: ListResponse<com.google.gson.JsonObject>): List<Entity> {
        return RealmEntityRepository.appInstance.parseEntities(it.dataList, "contest")
            .map { Entity(it) }
    }

    fun refresh() {
        refreshTrigger.onNext(Unit)
    }

    fun observeUnregisterRequests(): Observable<Unit> =
        unregisterRequests.hide()

    /**
     * The cached list is patched only on success; a failure reaches the caller's subscriber and
     * leaves the list unchanged.
     */
    fun register(contest: EventRegistration): Single<EventRegistration> {
        return api.registerForContest(contest.id)
            .handleNetworkErrors()
            .map { toRegisterResult(it) }
            .map(::EventRegistration)
            .doOnSuccess { replaceContest(it) }
    }

    fun requestUnregister() {
        unregisterRequests.onNext(Unit)
    }

    fun unregister(contest: EventRegistration): Single<EventRegistration> {
        return api.unregisterForContest(contest.id)
            .handleNetworkErrors()
            .map { toUnregisterResult(it) }
            .map(::EventRegistration)
            .doOnSuccess { replaceContest(it) }
    }

    fun updateContest(contest: EventRegistration) {
        contestUpdates.onNext(contest)
    }

    fun observeContests(): Observable<List<EventRegistration>> {
        return contestsUpdated.hide()
    }

    fun observeContest(contest: EventRegistration): Observable<EventRegistration> {
        // Each emitted list is mapped to the contest with the matching id, looked up in the
        // current contests field rather than in the emitted list.
        return contestsUpdated.map {
            contests.first { it.id == contest.id }
        }
    }

    private fun toUnregisterResult(response: EntityResponse<com.google.gson.JsonObject>): Entity {
        return RealmEntityRepository.appInstance.parseEntity(
            "contest",
            response.data!!
        )
            .let(::Entity)
    }

    private fun toRegisterResult(response: EntityResponse<com.google.gson.JsonObject>): Entity {
        return RealmEntityRepository.appInstance.parseEntity(
            "contest",
            response.data!!
        )
            .let(::Entity)
    }
}
