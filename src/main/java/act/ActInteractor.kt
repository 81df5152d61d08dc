package act

import activity.log.ActivityEntry
import api.fire.FireApiService
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import commentdata.CommentRepository
import fire.FireRepository
import go.ClipRepository
import go.ClipRepositoryImpl
import go.ContentRepository
import go.SocialRepository
import go.SocialRepositoryImpl
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import model.ActEvent
import navigation.ActNavigator
import network.Response
import repository.ActStateRepository
import session.SharedPrefsUserSession
import timber.log.Timber
import videodata.VideoRepository

/**
 * What the online broadcast screen's presenter asks of the act: its info, share URL, auth need and
 * Vimeo samples (from the act's ActRepository), its fire bar, and sending comments.
 */
class ActInteractor(
    private val actId: Int,
    private val actStateRepository: ActStateRepository,
    actService: ContentRepository,
    private val commentRepository: CommentRepository,
    private val navigator: ActNavigator,
    private val fireRepository: FireRepository,
    private val videoRepository: VideoRepository,
    private val source: ActRepository = ActRepository(actId, actService, FireApiService(), SharedPrefsUserSession()),
) : ActDataSource by source, Trackable by DefaultTrackable() {

    private val clipService: ClipRepository = ClipRepositoryImpl()
    private val socialService: SocialRepository = SocialRepositoryImpl()

    /** The act's whole fire bar timeline, requested once per call. */
    fun requestFirebarInfo(): Observable<ActEvent> = clipService.getClips(actId).toObservable()

    fun getVimeoVideoSamples(actInfo: app.model3.ActPayload) = getSamples(actInfo)

    fun getActInfo() = actInfoStream()

    fun getIsNeedAuth() = needAuthStream()

    fun onShareUrlObtained() = shareUrlStream()

    /** Asks again whether the user must log in; needAuthStream emits the answer. */
    fun reset() = refreshNeedAuth()

    /** The comment is posted at the current time (Unix seconds); a failure is only logged. */
    fun sendComment(text: String) {
        val entry = ActivityEntry.create(actId, System.currentTimeMillis() / 1000, comment = text)
        socialService.createComment(entry).subscribe({ }, { Timber.e(it) }).addToComposite()
    }

    /** A fire: an entry without comment or emoji at the current time (Unix seconds). */
    fun sendFire() {
        val entry = ActivityEntry.create(actId, System.currentTimeMillis() / 1000)
        socialService.createComment(entry).subscribe({ }, { Timber.e(it) }).addToComposite()
    }

    /** Drops the interactor's own running requests (comment sends). */
    fun stop() = clearSubscriptions()

    fun stopPlayer() = stop()

    /** Also stops the act loading and share URL requests of the repository. */
    fun dispose() {
        stop()
        source.clearSubscriptions()
    }
}

/** Unwraps Response items: data goes on, a failure ends the stream with its error. */
fun <T> createErrorTransformer(): ObservableTransformer<Response<T>, T> = ObservableTransformer { upstream ->
    upstream.flatMap { if (it.success) Observable.just(it.data!!) else Observable.error(it.error) }
}
