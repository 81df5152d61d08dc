/*
 * Drives a video act screen: it loads the act, picks how to play its video by provider or URL, and
 * keeps a timeline of scene and emoji labels in step with playback. The playback position lives in
 * a PlayerTimeTracker. View callbacks such as onPlaybackPosition, touches and seeks update it
 * before the progress bar and seek calls are pushed to viewState. onAttach starts the streams of
 * the FireGraphVideoPresenter controller, and their subscriptions go into viewState's composite.
 * Adding a label or comment writes counts into the act payload and the part meta, so actInfo must
 * have arrived first.
 */
package app.act.player

import lp.ActExtendedInfo
import app.R
import app.ui.base2.ViewPresenter
import app.comment2.CommentModel
import app.disposable.Trackable
import emoji.model.EmojiData
import api.fire.FireApiService
import model.Label
import error.mapping.SceneMapper
import app.model3.ActPayload
import app.model3.CommentReaction
import app.model3.Timeline
import app.model3.VideoInfo
import navigation.Router
import app.video2.VideoPlayer
import go.ClipRepositoryImpl
import go.ContentRepository
import go.ContentRepositoryImpl
import go.EmojiProvider
import go.EmojiRepository
import go.EmojiRepositoryImpl
import session.SharedPrefsUserSession
import app.api.RedirectResponse
import app.util3.VimeoUrlParser as VimeoUrlMatcher
import videourl.YoutubeUrlMatcher
import java.util.concurrent.TimeUnit

/**
 * actExtendedInfo may be null; then onAttach starts no streams and the controller is built with
 * act id -1.
 */
class ActPlayerPresenter(
    private val actExtendedInfo: ActExtendedInfo?,
    private val router: Router,
    private val viewState: VideoActPresenter
):
    Trackable
{
    // Remembers whether playback was running when last paused, so a PLAY event from the controller
    // resumes only a video that had been playing.
    private var wasVideoPlayingBefore: Boolean = false
    // The pending auto-hide timer for the fullscreen controls; disposed before each restart so
    // only one timer is pending.
    private var hideDisposable: io.reactivex.disposables.Disposable? = null

    // Video length from the player, 0 until onPlayerDataObtained; every fraction-to-millis
    // conversion and progress percentage is computed against it.
    private var durationMillis: Long = 0
    private var selectedQuality: String? = null
    // Set from the redirect of the share stream; shareAct does nothing while it is null or blank.
    private var shareUrl: String? = null
    // Kept so ensureScenesInitialized can add the user's reaction to it; null until the fire graph
    // stream emits.
    private var fireGraphInfo: Timeline? = null
    // Read with !! by the counter updates, so comments must not be added before the act info
    // stream has emitted.
    private var actInfo: ActPayload? = null

    // Last state reported by the player; compared by identity with PLAYING to detect the start and
    // stop edges of playback.
    private var currentState: VideoPlayer.PlayerState? = null

    private val api: ContentRepository = ContentRepositoryImpl()
    // Single source of the act info, share URL, fire graph, play/pause and auth streams.
    private val actInteractor: VideoController = FireGraphVideoPresenter(
        actId = actExtendedInfo?.actId ?: -1,
        actPart = actExtendedInfo?.part,
        fireGraphService = ClipRepositoryImpl(),
        actService = ContentRepositoryImpl(),
        userManager = SharedPrefsUserSession(),
        fireApi = FireApiService()
    )
    private val emojiService: EmojiRepository = EmojiRepositoryImpl()
    // Own and friends' labels; replaced whole when the fire graph loads, appended to by comments
    // and the fire button.
    private var sceneLabels: MutableList<Label> = mutableListOf()
    // Quality names; the first one is selected whenever a non-empty list arrives.
    private var qualities: List<String> = emptyList()

    // Holds the playback position in millis apart from the part offset it also keeps.
    private val passedTimer = PlayerTimeTracker(actExtendedInfo?.part)

    fun hideProgress() = viewState.setFullscreen(fullscreen = false)

    fun showProgress() = viewState.setFullscreen(fullscreen = true)

    fun hideSeekBar(seekBarLength: Int) = viewState.setSeekBarVisible(visible = false)

    // Converts the label time to a fraction of the duration, e.g. 30000 ms in a 120000 ms video
    // gives 0.25, which seekToFraction turns back into millis.
    fun seekToLabel(label: Label) = seekToFraction(fraction = label.millis.toFloat() / durationMillis)

    // qualityIndex must lie within the list set by setQualities, otherwise the lookup throws.
    fun selectQuality(qualityIndex: Int) {
        selectedQuality = qualities[qualityIndex]
        viewState.updateQuality(quality = selectedQuality!!)
    }

    fun restoreQuality() {
        // selectedQuality is non-null here because setQualities sets it together with a non-empty
        // list.
        if (qualities.isNotEmpty()) viewState.showQualityMenu(selectedItem = selectedQuality!!)
    }

    fun setQualities(list: List<String>) {
        if (list.isNotEmpty()) {
            qualities = list
            selectedQuality = list[0]
            viewState.onQualityNameChanged(qualityName = list[0])
        }
    }

    // Saves the new position before updating the view, then seeks through its fraction: 90 s
    // becomes 90000 ms, which in a 360000 ms video is 0.25 and maps back to 90000 ms. Playback is
    // stopped afterwards.
    fun seekToSeconds(seconds: Int) {
        passedTimer.position = TimeUnit.SECONDS.toMillis(seconds.toLong())
        passedTimer.savePosition()

        updateProgressView()
        onSeekFraction(fraction = passedTimer.position.toFloat() / durationMillis)

        viewState.stopPlayback()
    }

    fun savePlayingState() {
        // Snapshot used later when the controller sends PLAY.
        wasVideoPlayingBefore = currentState === VideoPlayer.PlayerState.PLAYING
    }

    fun onPlaybackPosition(position: Long) {
        passedTimer.position = position
        updateProgressView()
    }

    private fun showErrorMessage(messageRes: Int) = viewState.showToastRes(messageRes = messageRes)

    private fun loadFireGraphInfo() = subscribeFireGraphInfo().addToComposite()

    fun onFullscreenChanged(fullscreen: Boolean) {
        // Muting follows fullscreen, and the player is re-seeked to the tracked position so it
        // continues from the same millisecond.
        viewState.setMuted(temporaryMuted = fullscreen)
        viewState.seekTo(millis = passedTimer.position, fromUser = true)
    }

    // Progress listeners are set up only for a known positive duration; otherwise the seek bar
    // stays hidden.
    fun onPlayerDataObtained(data: PlayerData) {
        durationMillis = data.durationMillis
        if (data.durationMillis > 0) {
            viewState.setupProgressListeners()
            viewState.onDurationChanged(durationMs = durationMillis)
            viewState.setSeekBarVisible(visible = true)
        } else {
            viewState.setSeekBarVisible(visible = false)
        }
    }

    fun addComment(comment: CommentModel) {
        // A comment without a time is placed at 0 and marked as the user's own.
        val label = Label(comment.commentTimeMillis ?: 0L, true)
        sceneLabels.add(label)
        viewState.onLabelAdded(label)
        // Relies on actInfo being loaded, since the counters read it with !!.
        updateViewCounters()
    }

    fun shareAct() {
        val shareLink = shareUrl
        // Comparing with false skips both a null and a blank link.
        if (shareLink?.isBlank() == false) {
            // Pauses before leaving for the share page.
            viewState.onPause()
            router.openUrl(url = shareLink)
        }
    }

    // Always consumes the back press by leaving the screen.
    fun onBackPressed(): Boolean {
        router.exit()
        return true
    }

    // Seeks to the touched fraction and saves it as the position to return to.
    fun onTouchStart(progress: Float) {
        onSeekFraction(progress)
        passedTimer.savePosition()
    }

    // Same as onTouchStart, so the final touch point is the one that stays saved.
    fun onTouchEnd(progress: Float) {
        onSeekFraction(progress)
        passedTimer.savePosition()
    }

    // Shows the controls now and hides them after 3.7 s; disposing the previous timer first means
    // repeated taps restart the delay instead of stacking timers.
    fun startHideTimer() {
        viewState.updateFullscreenControls(landscapeMode = true)

        hideDisposable?.dispose()
        hideDisposable = io.reactivex.Observable.timer(3700L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ viewState.updateFullscreenControls(landscapeMode = false) }, timber.log.Timber::e)
        hideDisposable?.addToComposite()
    }

    fun onReadyToPlay() {
        viewState.seekTo(millis = passedTimer.position, fromUser = true)
        viewState.resumePlayback()
    }

    fun onAttach() {
        if (actExtendedInfo != null) {
            subscribeActInfo().addToComposite()
            subscribeShareUrl().addToComposite()
            loadFireGraphInfo()
            subscribePlayPauseActions()
            subscribeNeedAuth().addToComposite()
        }

        viewState.setSeekBarVisible(visible = false)
    }

    fun onPlayerStateChanged(state: VideoPlayer.PlayerState) {
        if (state === VideoPlayer.PlayerState.PLAYING) {
            if (currentState !== VideoPlayer.PlayerState.PLAYING) {
                hideDisposable?.dispose()
                // Only on the edge into PLAYING, so repeated PLAYING reports do not keep pushing
                // the hide back.
                hideDisposable = io.reactivex.Observable.timer(3700L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ viewState.updateFullscreenControls(landscapeMode = false) }, timber.log.Timber::e)
                hideDisposable?.addToComposite()
            }
        } else if (currentState === VideoPlayer.PlayerState.PLAYING) {
            // Leaving PLAYING cancels any pending hide so the controls stay visible while stopped.
            hideDisposable?.dispose()
            hideDisposable = null

            // Shows the controls again on the main thread
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect { viewState.updateFullscreenControls(landscapeMode = true) }
        }

        // Updated last so the checks above compare against the previous state.
        currentState = state
    }

    fun hideControls() = viewState.setFullscreen(fullscreen = false)

    /** A tap on the video shows the controls; they hide again after a while. */
    fun onVideoTap() = startHideTimer()

    /**
     * The fire button: the user's label at the current moment, unless one is there already, and
     * the tap felt (onResume holds both and nothing else calls it).
     */
    fun fireClicked() = onResume()

    /** The player could not play the video. */
    fun onPlayerError(code: Int) {
        timber.log.Timber.e("Player error %d", code)
        viewState.showLoadError()
    }

    fun releaseResources() = actInteractor.refreshNeedAuth()

    fun onResume() {
        addLabelIfNone()
        viewState.openExternalPlayer()
    }

    private fun onSeekFraction(fraction: Float) {
        seekToFraction(fraction)
    }

    // PAUSE remembers whether video was playing and pauses the view; PLAY resumes only if it had
    // been playing; other states are ignored.
    private fun subscribePlayPauseActions() = actInteractor.getVideoState()
        .subscribe(
            { playbackState ->
                when {
                    playbackState === VideoController.VideoState.PAUSE -> {
                        wasVideoPlayingBefore = (currentState === VideoPlayer.PlayerState.PLAYING)
                        viewState.onPause()
                    }
                    playbackState === VideoController.VideoState.PLAY ->
                        if (wasVideoPlayingBefore) viewState.resumePlayback()
                }
            },
            timber.log.Timber::e
        ).addToComposite()

    private fun seekToFraction(fraction: Float) {
        // Truncates toward zero: 0.5 of 125001 ms gives 62500 ms.
        val newPassedMillis: Long = (durationMillis * fraction).toLong()

        passedTimer.position = newPassedMillis
        updateProgressView()

        // The view is updated from the tracker before the player is asked to seek.
        viewState.seekTo(millis = newPassedMillis, fromUser = true)
    }

    private fun applyFireGraphInfo(emojis: List<EmojiData>, fireGraphInfo: Timeline) {
        // Scene bounds are mapped against whatever duration is known when the emojis arrive.
        val scenes = SceneMapper.toScenes(models = fireGraphInfo.scenes, videoDurationMillis = durationMillis)
        val userLabels = fireGraphInfo.userLabels.map { dto ->
            createLabel(dto, emojis, isMine = true)
        }
        val friendsLabels = fireGraphInfo.friendsLabels.map { dto ->
            createLabel(dto, emojis, isMine = false)
        }
        // Replaces every label, including ones added before the graph loaded.
        sceneLabels = (userLabels + friendsLabels).toMutableList()
        // The duration is sent again so the view scales the graph with it.
        viewState.onDurationChanged(durationMillis)
        viewState.onFireDataLoaded(fireGraphInfo.fireBar, scenes, sceneLabels)
    }

    private fun createLabel(dto: CommentReaction, emojis: List<EmojiData>, isMine: Boolean): Label {
        // Positions come in seconds and are shifted by the part offset: position 75 with
        // offsetMillis 15000 gives 60000 ms.
        val secondsTimeStamp = TimeUnit.SECONDS.toMillis(dto.position.toLong()) - (actExtendedInfo?.offsetMillis ?: 0L)
        val findEmojiByTag = findEmojiByTag(emojis, dto.emoji)
        return Label(secondsTimeStamp = secondsTimeStamp, self = isMine, dto = findEmojiByTag)
    }

    // An empty emoji list, a blank tag or no match yields null, so the label has no emoji.
    private fun findEmojiByTag(emojis: List<EmojiData>, tag: String?): EmojiData? =
        if (emojis.isEmpty() || tag.isNullOrBlank())
            null
        else
            emojis.find { emoji -> emoji.emojiTag == tag }

    private fun onFireGraphInfoObtained(fireGraphInfo: Timeline) {
        this.fireGraphInfo = fireGraphInfo
        viewState.onFireGraphInfoChanged(fireGraphInfo = fireGraphInfo)
        // Up to 100 emojis are fetched for each fire graph emission, so the view gets the raw info
        // at once and the labeled graph only after the emojis arrive.
        EmojiProvider(emojiService = emojiService)
            .getEmojis(limit = 100, offset = 0)
            .subscribe(
                { list -> applyFireGraphInfo(emojis = list, fireGraphInfo = fireGraphInfo) },
                timber.log.Timber::e
            ).addToComposite()
    }

    private fun updateProgressView() {
        val position = passedTimer.position

        viewState.setPassed(durationMs = position)
        // Fraction of the whole video, e.g. 30000 of 120000 ms gives 0.25.
        viewState.setSeekBarProgress(percent = position.toFloat() / durationMillis)
    }

    private fun onActInfoObtained(payload: ActPayload) {
        actInfo = payload
        val videoInfo = payload.activeVideo
        // The view learns the provider before any URL is resolved.
        videoInfo?.let { viewState.onVideoTypeChanged(videoType = videoInfo.videoProvider) }

        // Nothing is loaded when no act info was passed.
        actExtendedInfo?.let {
            val part = it.part
            videoInfo?.let {
                val provider = videoInfo.videoProvider
                val playerUrl = videoInfo.url
                // Branches are tried in order: Wowza by provider, then Vimeo and YouTube by URL or
                // provider, then a Google Drive URL; anything else exits with an error.
                when {
                    // Wowza needs the file URL from the stream endpoint; a missing file gives an
                    // empty URL that is still loaded.
                    provider === VideoInfo.Provider.VIDEO_WOWZA || provider === VideoInfo.Provider.STREAM_WOWZA ->
                        api
                            .getStream(streamId = videoInfo.id)
                            .subscribe(
                                { fileInfo ->
                                    videoInfo.url = fileInfo.file.orEmpty()
                                    viewState.loadVideo(actInfo = payload, marker = part, video = videoInfo)
                                },
                                { error ->
                                    timber.log.Timber.e(error)
                                    router.exit()
                                    showErrorMessage(messageRes = R.string.video_cannot_be_played)
                                }
                            ).addToComposite()
                    // Vimeo needs playable sources from the controller; the player is loaded and
                    // then stopped until the user starts it.
                    VimeoUrlMatcher.isVimeoUrl(playerUrl) || provider === VideoInfo.Provider.VIDEO_VIMEO ->
                        actInteractor
                            .getSamples(actInfo = payload)
                            .subscribe(
                                { sources ->
                                    videoInfo.sources = sources
                                    viewState.loadVideo(actInfo = payload, marker = part, video = videoInfo)
                                    viewState.stopPlayback()
                                },
                                { error ->
                                    timber.log.Timber.e(error)
                                    showErrorMessage(messageRes = R.string.act_cannot_be_loaded)
                                    router.exit()
                                }
                            ).addToComposite()
                    YoutubeUrlMatcher.isYoutubeUrl(playerUrl) || provider === VideoInfo.Provider.VIDEO_YOUTUBE -> {
                        viewState.loadVideo(actInfo = payload, marker = part, video = videoInfo)
                        viewState.stopPlayback()
                    }
                    // Case-sensitive substring match; the stream provider field marks the Drive
                    // case for the view.
                    playerUrl.contains("drive.google", ignoreCase = false) -> {
                        videoInfo.streamProvider = VideoInfo.Provider.GOOGLE_DISC
                        viewState.loadVideo(actInfo = payload, marker = part, video = videoInfo)
                        viewState.stopPlayback()
                    }
                    else -> {
                        router.exit()
                        showErrorMessage(messageRes = R.string.video_cannot_be_played)
                    }
                }
            } ?: run {
                // An act without an active video closes the screen.
                router.exit()
                showErrorMessage(messageRes = R.string.video_cannot_be_played)
            }
        }
    }

    private fun subscribeActInfo() = actInteractor
        .actInfoStream()
        .compose(showResponseErrors<ActPayload>(viewState))
        .subscribe(
            { payload -> onActInfoObtained(payload = payload) },
            { throwable ->
                viewState.showLoadError()
                timber.log.Timber.e(throwable)
                router.exit()
            }
        )

    private fun subscribeShareUrl() = actInteractor
        .shareUrlStream()
        .map { checkoutResult -> checkoutResult.data!! as RedirectResponse }
        .subscribe(
            { redirectResponse -> onShareUrlObtained(shareUrl = redirectResponse) },
            timber.log.Timber::e
        )

    private fun onShareUrlObtained(shareUrl: RedirectResponse) {
        this.shareUrl = shareUrl.redirect
        viewState.updateShareVisibility()
    }

    private fun subscribeFireGraphInfo() = actInteractor
        .getFireGraphInfo()
        .compose(showResponseErrors<Timeline>(viewState))
        .subscribe(
            { fireGraphInfo -> onFireGraphInfoObtained(fireGraphInfo = fireGraphInfo) },
            timber.log.Timber::e
        )

    private fun subscribeNeedAuth() = actInteractor
        .needAuthStream()
        .subscribe(
            { needAuth -> if (needAuth) requireAuth() },
            timber.log.Timber::e
        )

    private fun requireAuth() {
        // Pauses first so the video does not keep playing behind the auth screen.
        viewState.onPause()
        router.navigateToAuth()
    }

    // Every call raises the act's firesCount and, when a part is set, the part's fireCount.
    private fun updateViewCounters() {
        val fireNo = nextSceneNumber()
        val commentNo = nextCommentIndex()
        val fireCount = updateSceneCount()

        // The part's comment number wins when a part is set; otherwise the act's authors count
        // read before updateSceneCount raised it.
        val targetSerialNo = commentNo ?: fireNo
        // Writes the author count back into the payload; with a part this copies the part's count
        // over the act's.
        actInfo?.act?.actData?.let { actData ->
            actData.firesAuthorsCount = fireCount
        }
        viewState.updateFireGraphSize(width = targetSerialNo, height = fireCount)
    }

    // Null when no part is set; otherwise increments and returns the part's count, e.g. 4 becomes
    // 5.
    private fun nextCommentIndex(): Int? = actExtendedInfo?.part?.let { actPart ->
        val partMeta = actPart.getOrCreateMeta()
        partMeta.fireCount += 1
        partMeta.fireCount
    }

    // Raises the act's fire count but returns the authors count, not the fire count.
    private fun nextSceneNumber(): Int = actInfo!!.act.let { actData ->
        val actExtendedData = actData.actData
        actExtendedData.firesCount += 1
        actExtendedData.firesAuthorsCount
    }

    private fun addLabelIfNone() {
        // Compares the playback position against label times; only the user's own labels
        // count.
        if (!hasCommentsAt(secondsTimeStamp = passedTimer.position)) {
            addLabelAtCurrentTime()
            viewState.disableFireButton()
        }
    }

    private fun addLabelAtCurrentTime() = addLabelAt(secondsTimeStamp = passedTimer.position)

    private fun addLabelAt(secondsTimeStamp: Long): Label {
        val label = Label(secondsTimeStamp = secondsTimeStamp, self = true)
        sceneLabels.add(label)
        viewState.onLabelAdded(newLabel = label)
        return label
    }

    private fun hasCommentsAt(secondsTimeStamp: Long) =
        findLabelsAtMillis(millis = secondsTimeStamp).any { label ->
            label.self
        }

    private fun findLabelsAtMillis(millis: Long): List<Label> {
        // Matches by whole second: 61000 ms and 61999 ms both fall in second 61.
        val secondsTimeStamp = TimeUnit.MILLISECONDS.toSeconds(millis)
        return sceneLabels.filter { label ->
            TimeUnit.MILLISECONDS.toSeconds(label.millis) == secondsTimeStamp
        }
    }

    // Adds one author only when the user had no reaction yet, to the part meta when a part is set,
    // else to the act data.
    private fun updateSceneCount(): Int =
        actExtendedInfo?.part?.let { actPart ->
            val partMeta = actPart.getOrCreateMeta()
            partMeta.fireAuthorsCount += if (ensureScenesInitialized()) 1 else 0
            partMeta.fireAuthorsCount
        } ?: run {
            actInfo!!.act.actData.let { actData ->
                actData.firesAuthorsCount += if (ensureScenesInitialized()) 1 else 0
                actData.firesAuthorsCount
            }
        }

    // Returns true and adds an own reaction when the user had none yet
    private fun ensureScenesInitialized(): Boolean {
        // If fireGraphInfo is still null nothing is stored, so every call returns true and the
        // authors count rises each time.
        val info = fireGraphInfo
        val userLabels = info?.userLabels.orEmpty()
        return if (userLabels.isEmpty()) {
            // Marks the user as an author by appending an empty reaction to the fire graph info.
            info?.userLabels = userLabels + CommentReaction()
            true
        } else
            false
    }

    // Trackable is met by forwarding to viewState, so every subscription started here shares the
    // view's composite and its disposal.
    override val subscriptions get() = viewState.subscriptions

    override fun putSubscription(tag: String, disposable: io.reactivex.disposables.Disposable) =
        viewState.putSubscription(tag, disposable)

    override fun addToCompositeDisposable(disposable: io.reactivex.disposables.Disposable) =
        viewState.addToCompositeDisposable(disposable)

    override val compositeDisposable get() = viewState.compositeDisposable

    override fun io.reactivex.disposables.Disposable.addToComposite() = with(viewState) { addToComposite() }

    override fun unsubscribe(tag: String) = viewState.unsubscribe(tag)
}
