/*
 * Drives the act player screen from the interactor's act info stream. Each payload's active video
 * is routed by provider or URL: Wowza videos fetch a stream file, Vimeo videos fetch quality
 * samples, YouTube and Google Drive videos play at once, and anything else closes the screen with
 * an error. Player state changes start or cancel a timer that hides the controls after 3.7 seconds
 * of playback. The presenter also keeps the share link, the chosen quality index and the last
 * reported position. Every subscription goes into the base composite.
 */
package act

import app.api.RedirectResponse
import app.R
import app.ui.base2.ViewPresenter
import ru.terrakok.cicerone.Router
import app.comment2.CommentModel
import go.ContentRepository
import io.reactivex.disposables.Disposable
import app.model3.ActPayload
import app.model3.FileInfo
import app.model3.VideoInfo
import parser.VimeoUriParser
import parser.YoutubeUriParser
import player.VideoSample
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import app.video2.VideoPlayer
import java.util.concurrent.TimeUnit

class ActPresenter(
    vs: ActScreen,
    private val actId: Int,
    private val api: ContentRepository,
    private val actInteractor: ActInteractor,
    private val router: Router
) : ViewPresenter<ActView>(vs, vs) {

    /**
     * Pending auto-hide timer; it is replaced each time playback starts and disposed when playback
     * leaves PLAYING.
     */
    private var progressTimer: Disposable? = null
    /**
     * Last position reported through onPassedChanged; resetPlayback overwrites it.
     */
    private var passedTime: Long = 0
    private var durationTime: Long = 0

    /**
     * Index into the active stream's sources; requestQualities uses it to mark the current label.
     */
    private var selectedIndex: Int = 0

    private var shareUrl: String? = null
    private var actInfo: ActPayload? = null
    /**
     * State from the previous callback, so onPlayerStateChanged can react to transitions rather
     * than to repeats.
     */
    private var playerState: VideoPlayer.PlayerState? = null
    /**
     * Makes onResume reset playback only on the first resume.
     */
    private var firstStart = true

    init {
        observeActInfo().addToComposite()
        observeShareUrl().addToComposite()
        // Controls stay disabled until onResume enables them.
        vs.setControlsEnabled(false)
        observeNeedAuth().addToComposite()
        actInteractor.requestFirebarInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(vs::emitEvent, Timber::e)
            .addToComposite()
    }

    /**
     * Stores the payload first, so the quality, share and view-count methods can read it.
     */
    private fun onInfoObtained(y: ActPayload) {
        actInfo = y
        val w = y.activeVideo
        // The provider is shown before the null check, so with no active video nothing is shown
        // and the screen exits.
        w?.run { viewState.showProvider(provider) }
        if (w == null) {
            router.exit()
            return showErrorRes(R.string.video_cannot_be_played)
        }
        val s = w.url
        val provider = w.provider
        // Branch order matters: Wowza is matched by provider alone, so a Wowza video whose URL
        // looks like Vimeo still goes to getStream.
        when {
            provider == VideoInfo.Provider.VIDEO_WOWZA || provider == VideoInfo.Provider.STREAM_WOWZA -> {
                api.getStream(w.id)
                    .subscribe({ onStreamFileObtained(w, y, it) }, this::onStreamFileError)
                    .addToComposite()
            }
            VimeoUriParser.isVimeoVideoUrl(s) || provider == VideoInfo.Provider.VIDEO_VIMEO -> {
                actInteractor.getVimeoVideoSamples(y)
                    .subscribe({ onSamplesObtained(w, y, it) }, this::onSamplesError)
                    .addToComposite()
            }
            YoutubeUriParser.isYoutubeVideoUrl(s) || provider == VideoInfo.Provider.VIDEO_YOUTUBE -> {
                viewState.playVideo(y, w)
                viewState.startPlayback()
            }
            // Drive links are found by substring, and the provider is rewritten so the view treats
            // the video as GOOGLE_DISC.
            s.contains("drive.google") -> {
                w.provider = VideoInfo.Provider.GOOGLE_DISC
                viewState.playVideo(y, w)
                viewState.startPlayback()
            }
            else -> {
                router.exit()
                showErrorRes(R.string.video_cannot_be_played)
            }
        }
    }

    private fun onStreamFileObtained(w: VideoInfo, y: ActPayload, u: FileInfo) {
        // A missing file name becomes an empty URL, which is then handed to the view.
        w.url = u.file.orEmpty()
        viewState.playVideo(y, w)
    }

    private fun onStreamFileError(e: Throwable) {
        Timber.e(e)
        router.exit()
        showErrorRes(R.string.video_cannot_be_played)
    }

    private fun onSamplesObtained(w: VideoInfo, y: ActPayload, list: List<VideoSample>) {
        w.sources = list
        viewState.playVideo(y, w)
        viewState.startPlayback()
    }

    private fun onSamplesError(e: Throwable) {
        Timber.e(e)
        showErrorRes(R.string.act_cannot_be_loaded)
        router.exit()
    }

    private fun onShareUrlObtained(d: RedirectResponse) {
        shareUrl = d.redirect
        viewState.hideControls()
    }

    /**
     * Receives the timer's tick value and ignores it.
     */
    private fun hideControlsDelayed(l: Long) {
        viewState.setControlsVisible(false)
    }

    private fun showControls() {
        viewState.setControlsVisible(true)
    }

    private fun startAct() {
        incrementViewCount()
        resetInteractor()
        viewState.showActLoaded()
    }

    private fun observeActInfo(): Disposable {
        return actInteractor.getActInfo()
            .compose(createErrorTransformer())
            .subscribe(this::onInfoObtained, Timber::e)
    }

    private fun observeNeedAuth(): Disposable {
        return actInteractor.getIsNeedAuth()
            .subscribe(this::onNeedAuthChanged, Timber::e)
    }

    private fun onNeedAuthChanged(b: Boolean) {
        if (b) {
            requestAuth()
        }
    }

    /**
     * Share URL failures go through the same error transformer as act info; only successes reach
     * onShareUrlObtained.
     */
    private fun observeShareUrl(): Disposable {
        return actInteractor.onShareUrlObtained()
            .compose(createErrorTransformer())
            .subscribe(this::onShareUrlObtained, Timber::e)
    }

    /**
     * Posting to the main thread keeps setPassed on the UI thread, whichever thread reported the
     * position.
     */
    private fun postSetPassed() {
        AndroidSchedulers.mainThread().scheduleDirect(::applyPassed)
    }

    private fun applyPassed() {
        viewState.setPassed(passedTime)
    }

    private fun requestAuth() {
        viewState.showPlayer()
        router.navigateTo("AUTHORIZATION")
    }

    private fun resetInteractor() {
        actInteractor.reset()
    }

    /**
     * Stores a fixed position, posts it to the view and seeks there as a user seek.
     */
    private fun resetPlayback() {
        passedTime = -9223372036854775807L
        postSetPassed()
        viewState.seekTo(passedTime, true)
    }

    private fun incrementViewCount() {
        // Needs act info to be loaded; before that the !! throws. The count is raised in place on
        // the payload.
        val y = actInfo!!
        val b = y.act.actData
        b.firesCount++
    }

    fun stopInteractor() {
        actInteractor.stop()
    }

    fun onPlaybackChanged(playing: Boolean) {
        // Playback callbacks that arrive before any act info are ignored.
        if (actInfo == null) return
        viewState.setPlaying(playing)
        // Worked example: with durationTime 60000 and passedTime 55000, 55000 is not below 50000,
        // so the view seeks to 55000; at passedTime 40000 playback is reset instead.
        if (passedTime < durationTime - TimeUnit.SECONDS.toMillis(10)) {
            return resetPlayback()
        }
        viewState.seekTo(passedTime, true)
    }

    fun onTrackChanged(i: Int) {
        viewState.setControlsEnabled(false)
    }

    fun onResume() {
        viewState.hideLoader()
        viewState.setControlsEnabled(true)
        if (firstStart) {
            firstStart = false
            resetPlayback()
        }
    }

    fun sendComment(comment: CommentModel) {
        // A null message is sent as an empty string.
        actInteractor.sendComment(comment.message?.toString().orEmpty())
    }

    fun onSkipped() {
        viewState.startPlayback()
    }

    fun onPlayerStateChanged(newState: VideoPlayer.PlayerState) {
        when (newState) {
            VideoPlayer.PlayerState.PLAYING -> {
                // A repeated PLAYING report does not restart the hide timer.
                if (playerState == VideoPlayer.PlayerState.PLAYING) return
                progressTimer?.dispose()
                progressTimer = Observable.timer(3700, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::hideControlsDelayed, Timber::e)
                    .also { it.addToComposite() }
                // PAUSED to PLAYING also resets playback; starting from any other state does not.
                if (playerState == VideoPlayer.PlayerState.PAUSED) {
                    resetPlayback()
                }
            }
            else -> {
                // Only a move out of PLAYING cancels the timer and shows the controls again.
                if (playerState == VideoPlayer.PlayerState.PLAYING) {
                    progressTimer?.dispose()
                    progressTimer = null
                    AndroidSchedulers.mainThread().scheduleDirect(::showControls)
                }
            }
        }
        // Updated last, so every check above sees the previous state.
        playerState = newState
    }

    fun requestQualities() {
        // Worked example: with two sources and selectedIndex 3, getOrNull gives null and the
        // selected label is empty.
        val qualities = actInfo?.videoStream?.sources?.map { it.videoQuality.label }.orEmpty()
        viewState.showQualities(qualities, qualities.getOrNull(selectedIndex).orEmpty())
    }

    fun onQualitySelected(i: Int) {
        // When sources is present, i must be a valid index, or get throws.
        viewState.showQualityName(actInfo?.videoStream?.sources?.get(i)?.videoQuality?.label.orEmpty())
        selectedIndex = i
    }

    fun shareAct() {
        val x = shareUrl
        // A null or blank link makes the share click do nothing.
        if (x.isNullOrBlank()) return
        viewState.showPlayer()
        router.navigateTo("ACT_SHARE", x)
    }

    fun disposeFlow() {
        actInteractor.dispose()
    }

    fun onStart() {
        startAct()
        viewState.onActReady()
    }

    fun showProgress() {
        viewState.setProgressVisible(true)
    }

    fun hideProgress() {
        viewState.setProgressVisible(false)
    }

    /**
     * Always consumes the back press after leaving the screen.
     */
    override fun onBackPressed(): Boolean {
        router.exit()
        return true
    }

    fun hideOverlay() {
        viewState.setProgressVisible(false)
    }

    fun onStop() {
        actInteractor.stopPlayer()
    }

    fun onPassedChanged(l1: Long) {
        passedTime = l1
        postSetPassed()
    }

    // The names the online broadcast screen calls these by.
    fun shareClicked() = shareAct()

    fun selectQuality(index: Int) = onQualitySelected(index)

    fun onCurrentTimeChanged(millis: Long) = onPassedChanged(millis)

    fun playerStateChanged(newState: VideoPlayer.PlayerState) = onPlayerStateChanged(newState)

    /** The player has its data: the loader goes and the controls work. */
    fun onPlayerStateChanged() = onResume()

    /** The live/online switcher: the act's live broadcast takes this screen's place. */
    fun onSwitcherLiveClicked() = router.replaceScreen("BROADCAST_LIVE")

    /** A fire at the current moment; the fire button then rests for a few seconds. */
    fun fireClicked() {
        actInteractor.sendFire()
        viewState.showActLoaded()
    }

    /** The player failed: its controls are disabled until the act is opened again. */
    fun onPlayerError(code: Int) {
        Timber.e("Player error %d", code)
        viewState.setControlsEnabled(false)
    }

    /** A click on the player controls. */
    fun onControlsEvent(event: viewmodel.CommentData.ControlsEvent) {
        // Maps each control click to the presenter action that handles it.
        when (event) {
            viewmodel.CommentData.ControlsEvent.FIRE -> fireClicked()
            viewmodel.CommentData.ControlsEvent.QUALITY -> requestQualities()
            viewmodel.CommentData.ControlsEvent.FULLSCREEN_CANCEL -> hideOverlay()
            viewmodel.CommentData.ControlsEvent.SHARE -> shareAct()
        }
    }
}
