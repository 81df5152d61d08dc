/*
 * Drives a paged synopsis list. refresh and loadMore push onto BehaviorSubjects, and the chain
 * built in init turns those signals into requests against the page source. Results build up in
 * items, copies of the list are published on listSubject and states on stateSubject. Each refresh
 * clears items and resets pageIndex, then switchMap subscribes again to load-more signals, which
 * drops the previous loading chain. Every loaded id is recorded in idContainer so that edit and
 * delete, which take uuids, can resolve them.
 */
package app.synopsis3

import app.network.errors.Response
import app.synopsis.Synopsis
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Implements SynopsisPageSource by delegating getPage to storage.
 */
class SynopsisListViewModel(
    private val remoteSynopsisManager: RemoteSynopsisManager,
    private val storage: SynopsisPageSource,
    private val idContainer: SynopsisIdContainer
) : SynopsisListContract,
    SynopsisPageSource by storage {

    /**
     * New subscribers get the latest list at once; nothing is emitted before the first page
     * settles.
     */
    private val listSubject: io.reactivex.subjects.BehaviorSubject<List<Synopsis>> =
        io.reactivex.subjects.BehaviorSubject.create<List<Synopsis>>()

    override fun getItemsSubject(): io.reactivex.subjects.BehaviorSubject<List<Synopsis>> = listSubject

    /**
     * Starts in PROGRESS, so observers see loading before any request has finished.
     */
    private val stateSubject: io.reactivex.subjects.BehaviorSubject<ListState> =
        io.reactivex.subjects.BehaviorSubject.createDefault(ListState(ListState.State.PROGRESS))

    override val state: io.reactivex.subjects.BehaviorSubject<ListState>
        get() = stateSubject

    /**
     * Only copies of this list are ever emitted; the list itself stays private to the loading
     * chain.
     */
    private val items = arrayListOf<Synopsis>()
    /**
     * Number of pages requested so far; the offset is pageIndex * PAGE_SIZE, so after two pages
     * the next request asks for offset 20.
     */
    var pageIndex = 0

    /**
     * Both trigger subjects start with Unit, so the subscription in init at once performs a
     * refresh and loads the first page when the object is built.
     */
    private val refreshSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Unit)
    private val loadMoreSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Unit)

    override fun loadMore() {
        loadMoreSubject.onNext(Unit)
    }

    override fun refresh() {
        refreshSubject.onNext(Unit)
    }

    init {
        // Every refresh starts over from the first page and then serves load-more requests page by page
        refreshSubject
            .doOnNext {
                // switchMap disposes the previous inner chain, so a page still in flight from
                // before the refresh is dropped and cannot add to the cleared list.
                items.clear()
                pageIndex = 0
            }
            .switchMap {
                // loadMoreSubject replays its last signal to the new subscriber, so every refresh
                // loads page 0 right away without a loadMore call.
                loadMoreSubject.doOnNext {
                    if (items.size == 0) {
                        state.onNext(ListState(ListState.State.PROGRESS))
                    } else {
                        state.onNext(ListState(ListState.State.PROGRESS_PAGE))
                    }
                }
                    .concatMapSingle {
                        // concatMapSingle runs requests one after another, and pageIndex advances
                        // as each one starts. For example, the first request uses limit 10 and
                        // offset 0 and leaves pageIndex at 1. On error, pageIndex is stepped back
                        // so the next loadMore retries the same offset.
                        storage.getPage(PAGE_SIZE, pageIndex++ * PAGE_SIZE)
                            .observeOn(io.reactivex.schedulers.Schedulers.computation())
                            .doOnError { ex ->
                                pageIndex--
                                if (items.size == 0) {
                                    // ERROR is used only when no items are shown yet; with earlier
                                    // pages on screen a failure becomes ERROR_PAGE.
                                    state.onNext(ListState(ListState.State.ERROR, ex))
                                } else {
                                    state.onNext(ListState(ListState.State.ERROR_PAGE, ex))
                                }
                            }
                            .onErrorReturn {
                                // The error is logged and replaced by an empty page, so the inner
                                // chain keeps listening for load-more signals. The success steps
                                // below still run, with no new items.
                                timber.log.Timber.e(it)
                                arrayListOf<Synopsis>()
                            }
                            .doOnSuccess { newItems ->
                                items.addAll(newItems)
                            }
                            .doOnSuccess { newItems ->
                                newItems.forEach {
                                    // Each loaded synopsis registers its uuid and id, which
                                    // editSynopsis and deleteSynopsis later look up.
                                    idContainer.put(it.id, it.uuid)
                                }
                            }
                            .doOnSuccess {
                                // A fresh copy is sent so subscribers never hold the list this
                                // chain keeps changing.
                                listSubject.onNext(items.toMutableList())
                            }
                            .doOnSuccess {
                                // After a failed first page this step runs with no items. The
                                // ERROR check keeps that error visible instead of replacing it
                                // with EMPTY. With items present the state becomes DATA, which
                                // also clears an earlier ERROR_PAGE.
                                if (items.size == 0 && stateSubject.getValue()?.state != ListState.State.ERROR) {
                                    state.onNext(ListState(ListState.State.EMPTY))
                                } else if (items.size != 0){
                                    state.onNext(ListState(ListState.State.DATA))
                                }
                            }

                    }
            }
            // On failure, log the error and resubscribe after five seconds
            .retryWhen {
                // Because refreshSubject replays its last value, each resubscription clears items
                // and reloads page 0.
                it.doOnNext(timber.log.Timber::e)
                    .delay(5, TimeUnit.SECONDS)
            }
            .subscribe(
                {

                },
                timber.log.Timber::e
            )
    }

    /**
     * Passes straight through. Neither items nor state change, so the new synopsis appears only
     * once a loaded page contains it.
     */
    override fun createSynopsis(streamId: Int, synopsisStartTime: Long, synopsisLength: Long, description: String): Single<String> =
        remoteSynopsisManager.createSynopsis(
            streamId,
            synopsisStartTime,
            synopsisLength,
            description
        )

    /**
     * The uuid is turned into a numeric id through idContainer first. A failed lookup fails the
     * Single before any remote call is made.
     */
    override fun editSynopsis(synopsisUuid: String, description: String): Single<Synopsis> =
        idContainer.getSynopsisId("edit", synopsisUuid)
            .flatMap { synopsisId ->
                remoteSynopsisManager.editSynopsis(synopsisId, description)
            }

    /**
     * A failed lookup is not covered by the onErrorReturn inside
     * RemoteSynopsisManager.deleteSynopsis, so it arrives as an error rather than as
     * Response.error.
     */
    override fun deleteSynopsis(synopsisUuid: String): Single<Response<Unit>> =
        idContainer.getSynopsisId("delete", synopsisUuid)
            .flatMap { synopsisId ->
                remoteSynopsisManager.deleteSynopsis(synopsisId)
            }

    companion object {
        /**
         * Page length for every request; offsets step by this value.
         */
        const val PAGE_SIZE = 10
    }
}
