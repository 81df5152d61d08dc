/*
 * Loads one act when constructed. It polls the activity endpoint every two seconds until the act
 * is ready, then publishes the payload, requests the share link and calls getActivity. Results and
 * failures are wrapped in Response and pushed into subjects. Act info replays its latest value to
 * late subscribers; the share and auth subjects do not, so subscribers must already be attached.
 * getSamples turns an act's Vimeo video into quality-sorted samples.
 */
package act

import app.api.RedirectResponse
import biz.i20.fire_android.feature.actscreen.ActIsNotReadyException
import app.core.ImageLoaderConfig
import go.ContentRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model3.ActPayload
import app.model3.VideoIdResponse
import app.model3.VideoInfo
import app.model3.VimeoVideoConfigFilesResponse
import network.Response
import parser.VimeoUriParser
import player.VideoQuality
import player.VideoSample
import io.reactivex.Single
import api.fire.FireApi
import session.UserSession
import timber.log.Timber
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import java.util.concurrent.TimeUnit

class ActRepository(
    private val actId: Int,
    private val actService: ContentRepository,
    private val fireApi: FireApi,
    private val um: UserSession
) : ActDataSource, Trackable by DefaultTrackable() {

    /**
     * Replays the latest act result to new subscribers.
     */
    private val actInfoSubject = BehaviorSubject.create<Response<ActPayload>>()
    /**
     * Share link results emitted before anyone subscribes are lost.
     */
    private val shareUrlSubject = PublishSubject.create<Response<RedirectResponse>>()
    private val needAuthSubject = PublishSubject.create<Boolean>()

    init {
        loadAct(actId)
    }

    private fun onActInfoError(e: Throwable) {
        actInfoSubject.onNext(Response.error(e))
    }

    // Retries after a delay until the act is reported as ready
    private fun getFullActOrRepeat(actId: Int): Single<ActPayload> {
        return actService.getActivityInfo(actId)
            .map(::checkActReady)
            .onErrorResumeNext { throwable ->
                if (throwable is ActIsNotReadyException) {
                    // Each not-ready reply waits two seconds and asks again, for as long as the
                    // act stays not ready.
                    Single.timer(ACT_INFO_REQUEST_RETRY_DELAY_IN_SECONDS.toLong(), TimeUnit.SECONDS)
                        .flatMap { getFullActOrRepeat(actId) }
                } else {
                    Single.error(throwable)
                }
            }
    }

    private fun checkActReady(it: ActPayload): ActPayload {
        // A null readiness flag counts as not ready.
        if (it.actIsReady != true) throw ActIsNotReadyException()
        return it
    }

    private fun loadShareUrl(alias: String, basePersonalHash: String) {
        actService.getPersonByAlias(
            alias,
            basePersonalHash
        ).subscribe(::onShareUrlLoaded, ::onShareUrlError).addToComposite()
    }

    private fun onShareUrlLoaded(d: RedirectResponse) {
        shareUrlSubject.onNext(Response.success(d))
    }

    private fun onShareUrlError(e: Throwable) {
        shareUrlSubject.onNext(Response.error(e))
    }

    /**
     * The same Vimeo test the presenter uses to choose its branch.
     */
    private fun isVimeoVideo(video: VideoInfo) =
        VimeoUriParser.isVimeoVideoUrl(video.url) || video.provider == VideoInfo.Provider.VIDEO_VIMEO

    private fun onFullActReady(l: ActPayload) {
        val c = l.act
        // Publishes the act before the share link is requested, so act info always arrives before
        // the share URL.
        actInfoSubject.onNext(Response.success(l))
        loadShareUrl(c.alias.orEmpty(), c.basePersonalHash.orEmpty())
        actService.getActivity(actId).subscribe({ }, Timber::e).addToComposite()
    }

    override fun refreshNeedAuth() {
        // Emits only when the flag allows it; true means the user is not logged in.
        if (ImageLoaderConfig.defaultEnabledFlag()) {
            needAuthSubject.onNext(!um.isLoggedIn())
        }
    }

    override fun actInfoStream() = actInfoSubject.hide()

    override fun needAuthStream() = needAuthSubject.hide()

    /**
     * A null active video fails the map, and a non-Vimeo video leaves the Maybe empty, so toSingle
     * errors with NoSuchElementException.
     */
    override fun getSamples(actInfo: ActPayload): Single<List<VideoSample>> {
        return Single.just(actInfo)
            .map(ActPayload::activeVideo)
            .filter(::isVimeoVideo)
            .toSingle()
            .map(VideoInfo::url)
            .flatMap(::resolveVimeoVideoId)
            .flatMap(actService::getVimeoVideoConfig)
            .map(::extractSamplesFrom)
    }

    override fun shareUrlStream() = shareUrlSubject.hide()

    private fun resolveVimeoVideoId(url: String): Single<String> {
        // Uses the ID parsed from the URL when there is one; otherwise asks the oEmbed endpoint
        // and turns its numeric ID into a string.
        return VimeoUriParser.getVimeoVideoId(url)?.let { Single.just(it) } ?: fireApi.getOembed(url)
            .map(VideoIdResponse::videoId)
            .map(Int::toString)
    }

    fun extractSamplesFrom(config: VimeoVideoConfigFilesResponse): List<VideoSample> {
        // Worked example: heights 720, 360, 720 sort to 360, 720, 720. Labels that fromLabel does
        // not know are skipped, and distinctBy keeps the first, lowest-height sample per quality.
        val sortedSources = config.progressive.orEmpty().sortedBy { it.height }
        return mutableListOf<VideoSample>().apply {
            sortedSources.forEach {
                val videoQuality = VideoQuality.fromLabel(it.quality.orEmpty()) ?: return@forEach
                this += VideoSample(videoQuality, it.url.orEmpty())
            }
        }.distinctBy(VideoSample::videoQuality)
    }

    fun loadAct(actId: Int) {
        getFullActOrRepeat(actId).subscribe(this::onFullActReady, this::onActInfoError).addToComposite()
    }

    companion object {
        private const val ACT_INFO_REQUEST_RETRY_DELAY_IN_SECONDS = 2
    }
}
