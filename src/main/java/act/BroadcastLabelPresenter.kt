/*
 * Handles player events for one act by turning quality selections and dismissals into throttled
 * label requests, each of which ends in a reload of the live broadcast. A request goes from
 * onQualitySelected into createLabelRequestSubject, passes throttleFirst, moves to the computation
 * scheduler, and reaches onLabelRequest. That publishes an OK response on createLabel, whose
 * subscriber calls requestReloadLive only when the response is a success. Both subscriptions are
 * set up in init and passed to addToComposite, which ties their lifetime to the delegated
 * Trackable. Data-source calls go to an ActRepository built from the same act id and services.
 */
package act

import activity.log.ActivityEntry as CreateLabelRequest
import api.fire.FireApi
import app.broadcast.BroadcastInteractor
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.model3.OkResponse
import app.model3.Timeline
import app.network.errors.Response
import io.reactivex.Single
import clock.TimeSource
import go.ClipRepository
import go.ContentRepository
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import session.UserSession
import java.util.concurrent.TimeUnit

/**
 * The same trackable instance backs the Trackable delegation and the clearSubscriptions call in
 * onFireClick, so both act on one set of subscriptions.
 */
internal class BroadcastLabelPresenter private constructor(
    private val actId: Int,
    private val fireGraphService: ClipRepository,
    private val actService: ContentRepository,
    private val userManager: UserSession,
    private val broadcastScreenInteractor: BroadcastInteractor,
    private val timeProvider: TimeSource,
    private val fireApi: FireApi,
    private val trackable: DefaultTrackable
) : PlayerEvents,
    ActDataSource by ActRepository(actId, actService, fireApi, userManager),
    Trackable by trackable {

    /**
     * Supplies a new DefaultTrackable, so each presenter owns its own subscription set.
     */
    constructor(
        actId: Int,
        fireGraphService: ClipRepository,
        actService: ContentRepository,
        userManager: UserSession,
        broadcastScreenInteractor: BroadcastInteractor,
        timeProvider: TimeSource,
        fireApi: FireApi
    ) : this(
        actId,
        fireGraphService,
        actService,
        userManager,
        broadcastScreenInteractor,
        timeProvider,
        fireApi,
        DefaultTrackable()
    )

    private val createLabel: PublishSubject<Response<OkResponse>> = PublishSubject.create()
    private val createLabelRequestSubject: PublishSubject<Pair<CreateLabelRequest, String?>> =
        PublishSubject.create()

    /**
     * Runs after the subject properties above are initialised, because Kotlin runs property
     * initialisers and init blocks in declaration order; moving this block higher would subscribe
     * to unset fields.
     */
    init {
        createLabel.subscribe(::onLabelCreated, timber.log.Timber::e).addToComposite()
        subscribeToLabelRequests().addToComposite()
    }

    /**
     * Error responses, including those produced by onLabelError, end here without a reload.
     */
    private fun onLabelCreated(result: Response<OkResponse>) {
        if (!result.success) {
            return
        }
        broadcastScreenInteractor.requestReloadLive()
    }

    /**
     * Emits a locally built success response rather than a network result, so every request that
     * passes the throttle leads to requestReloadLive.
     */
    private fun onFireLabelCreated(pageId: String?) {
        val okResponse = OkResponse()
        okResponse.setStatus("ok")
        createLabel.onNext(Response.success(okResponse))
    }

    // Requests closer than 3 seconds to the previous one are dropped
    private fun subscribeToLabelRequests(): Disposable {
        // throttleFirst keeps the first item and drops the rest of its window. For requests at 0s,
        // 1s, 2.5s and 3.2s, only the ones at 0s and 3.2s pass. Everything downstream, including
        // requestReloadLive, runs on the computation scheduler.
        return createLabelRequestSubject
            .throttleFirst(3, TimeUnit.SECONDS)
            .observeOn(io.reactivex.schedulers.Schedulers.computation())
            .subscribe(this::onLabelRequest, this::onLabelError)
    }

    private fun onLabelRequest(request: Pair<CreateLabelRequest, String?>) {
        val pageId = request.second
        onFireLabelCreated(pageId)
    }

    private fun onLabelError(t: Throwable) {
        createLabel.onNext(Response.error(t))
    }

    override fun onFireClick() {
        // This also clears the subscriptions registered in init, so requests sent afterwards are
        // no longer processed.
        trackable.clearSubscriptions()
    }

    override fun onFullscreenCancel() {
        broadcastScreenInteractor.setLive()
    }

    override fun onQualitySelected(pageId: String?) {
        // Each selection builds a new request entry from actId, timeProvider and the page id, and
        // the page id is also carried alongside it in the pair.
        val entry = CreateLabelRequest.create(actId, timeProvider, null, pageId)
        createLabelRequestSubject.onNext(entry to pageId)
    }

    override fun getQualityOptions(): Single<Timeline> {
        return fireGraphService.getClips(actId)
    }

    override fun onDismiss() {
        // A dismissal is treated as a selection with no page id, so it shares the same
        // three-second throttle.
        onQualitySelected(null)
    }
}
