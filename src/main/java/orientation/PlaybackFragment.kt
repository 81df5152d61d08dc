/*
 * Plays either a recorded segment or a live stream through an ExoPlayer delegate inside a view
 * component, with its own play/pause buttons, seek bar, share, more, delete and rotate controls.
 * createView reads the component params, wires the controls and then calls
 * startPlaybackOrCountdown. If the processing time has not yet passed and the setting allows it,
 * that method runs a once-per-second countdown; otherwise it goes to startPlayback, which either
 * builds a public URI or fetches private stream info before preparePlayer starts the player and
 * attaches listeners. The observable states (loading, fullscreen, controlsVisible,
 * countdownVisible) are bound to the layout through the presenter and feed updateControlsEnabled
 * and updatePlayPauseButtons. Screen orientation alone decides fullscreen: landscape overlays the
 * seek bar on the video, and portrait puts it back at the player's bottom edge.
 */
package orientation

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsEvents
import app.network2.ProtobrainRepository as ApiManager
import app.R
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import app.component.BaseComponent as ComponentContainer
import app.component.ViewComponent
import databinding.ComponentFragmentPlaybackBinding
import app.action2.ActionFactory.backAction
import app.paging.inflater
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import player.listeners.ErrorListener
import player.listeners.PositionListener
import player.listeners.StateListener
import app.state.ComposeState
import app.text.ItemModel
import app.state.ValueListener
import params.Builder
import player.ExoPlayerDelegate
import app.hashtag.SynopsisEditFragment
import app.session.NetworkTime
import app.session.ProtobrainSettingsManager as SessionManager
import app.settings.SettingsManager
import manager.SynopsisManager
import app.events2.AppUtils as TimeFormatter
import timber.log.Timber
import alert.AlertManager as MessageManagerWrapper
import app.json.ShareHelper
import app.json.VideoMapper
import app.view.setVisible
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * onFragmentDeleted receives the "uuid" param, and only after the delete request for that uuid
 * succeeds.
 */
class PlaybackFragment(obj: Builder<*, *>, parent: ComponentContainer?,
                       private val onFragmentDeleted: (String) -> Unit) : ViewComponent(obj, parent) {
    /**
     * Assigned in createView, so any method that reaches the binding or its player view must run
     * after createView.
     */
    private lateinit var binding: ComponentFragmentPlaybackBinding
    private lateinit var simpleExoPlayerView: PlayerView

    val loading = ComposeState()
    val positionText = ItemModel()
    val durationText = ItemModel()

    val countdownVisible = ComposeState()
    val countdownText = ItemModel("")
    val observableState = androidx.databinding.ObservableInt()
    val fullscreen = ComposeState()
    /**
     * Starts true and then mirrors the player controller's visibility through
     * onControllerVisibilityChanged.
     */
    val controlsVisible = ComposeState(true)
    /**
     * Starts false and is recomputed by updateControlsEnabled whenever countdownVisible,
     * fullscreen or controlsVisible changes once observeStates has run.
     */
    val controlsEnabled = ComposeState(false)

    /**
     * Kept so that starting a new countdown first disposes the previous ticker, leaving no more
     * than one writing countdownText.
     */
    private var countdownSubscription: Disposable? = null
    private var dataSourceFactory: DataSource.Factory? = null
    private var windowIndex: Int = 0
    private var positionMs: Long = 0L
    private var hasError = false

    val exoPlayerManager = ExoPlayerDelegate()

    /**
     * Sets both fields to ExoPlayer's unset markers; createView calls it before any playback
     * starts.
     */
    private fun resetPosition() {
        windowIndex = C.INDEX_UNSET
        positionMs = C.TIME_UNSET
    }

    /**
     * Read from the "IS_STREAM" param; when true, the play/pause buttons are hidden, the seek bar
     * is disabled and controls are never enabled.
     */
    private var isLive = false
    /**
     * Start of the segment in seconds; every use multiplies it by 1000 to get the player's
     * millisecond positions.
     */
    private var offsetPosition = 0L
    private var offsetLength = 0L
    /**
     * Segment length in seconds: offsetLength when that is nonzero, otherwise the "length" param.
     */
    private var length = 0L
    /**
     * createTime and processTime are both in seconds so they can be compared directly with
     * NetworkTime.currentTrueTimeSeconds().
     */
    private var createTime = 0L
    private var processTime = 0L
    private var shareUri = ""
    /**
     * Keeps the analytics event to one per fragment instance, however often playback runs past the
     * segment end.
     */
    private var wasStarted = false

    /**
     * Created in createView before startPlaybackOrCountdown, which is the first point where
     * formatTimeLeft can be reached.
     */
    private lateinit var processTimeDateFormat: SimpleDateFormat

    private val activity get() = currentActivity

    private val fullscreenHelper = FullscreenHelper(activity)

    private val synopsisManager by lazy { SynopsisManager.instance }

    /**
     * getInfo and preparePublicStream write "uri" into these params, and preparePlayer reads them
     * back through VideoMapper, so the write must happen before preparePlayer.
     */
    private val infoProvider by lazy { params }

    private fun navigate(action: app.entity5.ActionObject) = navigateTo(action)

    /** Opens the screen as the next one. */
    private fun navigate(screen: app.entity5.Screen) =
        navigateTo(app.action2.ActionFactory.nextScreenAction(screen))

    /**
     * When the session has no profile id, ownership is decided by matching the "platformClientId"
     * param to the session's platform client id; otherwise the "PROFILE_ID" param must equal the
     * session profile id.
     */
    private fun isOwnProfile(): Boolean {
        val session = SessionManager.instance
        val profileId = session.profileId
        if (profileId == null) {
            val id = infoProvider.getInt("platformClientId")
            val platformClientId = session.platformClientId
            if (platformClientId != null && id == platformClientId) {
                return true
            }
        }
        else if (infoProvider.getInt("PROFILE_ID") == profileId) {
            return true
        }
        return false
    }

    /**
     * While loading both buttons are hidden; otherwise exactly one shows, pause while playing and
     * play while not. The `== true` check counts a null isPlaying as not playing.
     */
    private fun updatePlayPauseButtons() {
        val playButton: View = binding.playerView.findViewById(R.id.play)
        val pauseButton: View = binding.playerView.findViewById(R.id.pause)
        if (isLive) {
            playButton.visibility = View.GONE
            pauseButton.visibility = View.GONE
        } else {
            val isLoading = loading.get()
            playButton.visibility = if (isLoading || exoPlayerManager.isPlaying == true) View.GONE else View.VISIBLE
            pauseButton.visibility = if (!isLoading && exoPlayerManager.isPlaying == true) View.VISIBLE else View.GONE
        }
    }

    private fun updateControlsEnabled() {
        // Example: a recording in landscape with the controller hidden gives false, while the same
        // recording in portrait gives true.
        controlsEnabled.set(!isLive && !countdownVisible.get() && (!fullscreen.get() || controlsVisible.get()))
    }

    /**
     * Uses "eid" when present, otherwise the numeric id param, and "key" when present, otherwise
     * "access_key". An id of 0 or a blank access value returns without preparing the player, so
     * nothing plays.
     */
    private fun getInfo() {
        val key: String
        val id: Int
        if (infoProvider.has("eid")) {
            key = "eid"
        }
        else {
            key = "facecast_numeric_id"
        }
        id = infoProvider.getInt(key)
        val accessKey = if (infoProvider.has("key")) {
            "key"
        }
        else {
            "access_key"
        }
        val access: String = infoProvider.getString(accessKey)
        if (id == 0 || access.isBlank()) {
            return
        }
        val disposable = ApiManager.current()
                .getPrivateStreamInfo(id, access)
                .subscribe({ stream ->
                    infoProvider.put("uri", "https://edge-aux.facecast.net/${stream.src}.m3u8")
                    // Runs only after the fetched stream source has been written into "uri", which
                    // VideoMapper reads next.
                    preparePlayer()
                }, { t ->
                    Timber.e(t)
                    // The failure is logged and shown to the user, and the player stays
                    // unprepared.
                    MessageManagerWrapper.error(t)
                })
        addToComposite(disposable)
    }

    /**
     * Without the numeric id param, whatever "uri" the params already hold is used unchanged.
     */
    private fun preparePublicStream() {
        if (infoProvider.has("facecast_numeric_id")) {
            infoProvider.put("uri", "https://edge-aux.facecast.net/public/${infoProvider.getInt("facecast_numeric_id")}.m3u8")
        }
        preparePlayer()
    }

    /**
     * In fullscreen, back only asks for portrait; the fullscreen flag then clears in
     * onConfigurationChanged once the rotation is applied.
     */
    private fun onBackClicked() {
        if (fullscreen.get()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        else {
            navigate(backAction())
        }
    }

    private fun deleteSynopsis() {
        val uuid: String = infoProvider.getString("uuid")
        // The uuid is mapped through so the success handler can hand it to onFragmentDeleted.
        val disposable = synopsisManager.deleteSynopsis(uuid)
                .map { uuid }
                .subscribe({ onDeleted(it) }, { error(it) })
        addToComposite(disposable)
    }

    private fun onDeleted(uuid: String) = onFragmentDeleted(uuid)

    private fun editSynopsis() {
        val id = infoProvider.getId()
        val title = infoProvider.getString("title")
        val description = infoProvider.getString("description")
        // length is passed in seconds, the same unit as the rest of this class.
        navigate(SynopsisEditFragment.editSynopsisRequest(id, infoProvider.getString("uuid"), title, description, length))
    }

    /**
     * Only requests a new orientation; fullscreen and the layout change later, when
     * onConfigurationChanged reports the result.
     */
    private fun toggleOrientation() {
        activity.requestedOrientation = if (fullscreen.get()) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    /**
     * Starts the delegate on the params' media source, then adds the state, position and error
     * listeners. It seeks to the live edge marker for streams or to the segment start for
     * recordings before resuming and playing.
     */
    private fun preparePlayer() {
        val mediaSource = VideoMapper.toMediaSource(infoProvider)
        exoPlayerManager.startPlayback(mediaSource, binding.playerView, null)
        exoPlayerManager.addPlaybackStateListener(object : StateListener {
            override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
                loading.set(playbackState == 2)
            }
        })
        exoPlayerManager.addPositionListener(object : PositionListener {
            override fun onPositionChanged(position: Long, duration: Long) {
                // For live playback, position is shown in durationText and the bar shows position
                // as a share of the reported duration.
                if (isLive) {
                    durationText.set(TimeFormatter.formatMillis(position))
                    val progress = position.toFloat() / duration * binding.seekBar.max
                    binding.seekBar.progress = progress.toInt()
                }
                else {
                    val segmentLength = length
                    // Past the end of the segment: jump back to its start and pause
                    if (position > (offsetPosition + segmentLength) * 1000L) {
                        // The analytics event fires the first time playback runs past the segment
                        // end, and never again for this instance.
                        if (!wasStarted) {
                            AnalyticsEvents.logFragmentViewed(infoProvider.getString("type"))
                            wasStarted = true
                        }
                        exoPlayerManager.seekTo(offsetPosition * 1000L)
                        exoPlayerManager.pause()
                    }
                    else {
                        // Example: offsetPosition 30 and length 60 put the segment at 30000..90000
                        // ms; a position of 45000 gives segmentPosition 15000, so the bar sits at
                        // a quarter of its max. A position above 90000 instead jumps back to 30000
                        // and pauses.
                        val segmentPosition = position - offsetPosition * 1000L
                        positionText.set(TimeFormatter.formatMillis(segmentPosition))
                        val progress = segmentPosition.toFloat() / (segmentLength * 1000L) * binding.seekBar.max
                        binding.seekBar.progress = progress.toInt()
                    }
                }
            }
        })
        exoPlayerManager.addErrorListener(object : ErrorListener {
            override fun onError(e: ExoPlaybackException) {
                onPlayerError(e)
            }
        })
        if (isLive) {
            exoPlayerManager.seekTo(C.TIME_UNSET)
        }
        else {
            exoPlayerManager.seekTo(offsetPosition * 1000L)
        }
        exoPlayerManager.onResume()
        exoPlayerManager.play()
        // Feeds controlsVisible, which observeStates turns into an updateControlsEnabled call.
        binding.playerView.setControllerVisibilityListener { onControllerVisibilityChanged(it) }
    }

    private fun setLandscapeLayout() {
        // In landscape the seek bar is constrained to both the parent's top and bottom, and the
        // 0.98 bias places it near the bottom, over the video.
        val layoutParams = binding.seekBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = 0
        layoutParams.bottomToBottom = 0
        layoutParams.verticalBias = 0.98f
        binding.seekBar.requestLayout()
        fullscreenHelper.enter()
    }

    private fun setPortraitLayout() {
        val layoutParams = binding.seekBar.layoutParams as ConstraintLayout.LayoutParams
        // In portrait the seek bar's top and bottom are constrained to the player's bottom edge,
        // so it is centred on that edge; clearing topToTop removes the landscape parent
        // constraint.
        layoutParams.topToBottom = R.id.player_view
        layoutParams.bottomToBottom = R.id.player_view
        layoutParams.topToTop = -1
        binding.seekBar.requestLayout()
        fullscreenHelper.exit()
    }

    private fun onCountdownError(e1: Throwable) {
        Timber.e(e1)
    }

    // Shows a countdown until the recording becomes available
    private fun startCountdown(l2: Long) {
        // Controls and the loading state are turned off so that only the countdown is visible
        // while it runs.
        controlsVisible.set(false)
        controlsEnabled.set(false)
        loading.set(false)
        countdownVisible.set(true)
        countdownSubscription?.dispose()
        // Example: 100 seconds left gives ticks 0..99, mapped to 100 down to 1, one per second;
        // the tick of 100 fails takeWhile and completes the stream, which calls
        // onCountdownComplete. Text updates are moved to the main thread.
        val disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .takeWhile { it < l2 }
                .subscribeOn(Schedulers.computation())
                .map { l2 - it }
                .map { formatTimeLeft(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ countdownText.set(it) }, { onCountdownError(it) }, { onCountdownComplete() })
        countdownSubscription = disposable
        addToComposite(disposable)
        binding.executePendingBindings()
    }

    /**
     * Rechecks through startPlaybackOrCountdown rather than starting playback directly, so if
     * network time still leaves seconds remaining, a new countdown begins.
     */
    private fun onCountdownComplete() {
        loading.set(true)
        countdownVisible.set(false)
        startPlaybackOrCountdown()
    }

    /**
     * The remaining seconds become a Date from the epoch formatted in GMT, so the pattern shows
     * the plain remaining time with no zone offset added.
     */
    private fun formatTimeLeft(timeLeft: Long): String {
        return processTimeDateFormat.format(Date(timeLeft * 1000L))
    }

    /**
     * Both factories share the companion BANDWIDTH_METER when useBandwidthMeter is true; the HTTP
     * factory uses the package name as its user agent.
     */
    private fun buildDataSourceFactory(useBandwidthMeter: Boolean): DataSource.Factory =
            DefaultDataSourceFactory(activity.applicationContext,
                    if (useBandwidthMeter) BANDWIDTH_METER else null,
                    buildHttpDataSourceFactory(useBandwidthMeter))

    private fun buildHttpDataSourceFactory(useBandwidthMeter: Boolean): HttpDataSource.Factory =
            DefaultHttpDataSourceFactory(activity.packageName,
                    if (useBandwidthMeter) BANDWIDTH_METER else null)

    /**
     * The controls are shown, and enabled only for recordings. A public access type, or a
     * non-private item that lacks the numeric id or access key, plays from a public URI; every
     * other case fetches private stream info first.
     */
    private fun startPlayback() {
        controlsVisible.set(true)
        if (!isLive) {
            controlsEnabled.set(true)
        }
        if(infoProvider.getString("access_type") == "public") {
            preparePublicStream()
        }
        else if(!infoProvider.getBoolean("isPrivate", false)) {
            if(!infoProvider.has("facecast_numeric_id") || !infoProvider.has("access_key")) {
                preparePublicStream()
            }
            else {
                getInfo()
            }
        }
        else {
            getInfo()
        }
        // Called once for each startPlayback, so the state listeners are added only after any
        // countdown has ended.
        observeStates()
    }

    private fun startPlaybackOrCountdown() {
        // Example: create_time 1000 and process_time 300 with a network time of 1200 leave 100
        // seconds, so a countdown runs if the setting is on; at 1300 or later playback starts at
        // once.
        val l2 = createTime + processTime - NetworkTime.currentTrueTimeSeconds()
        if (l2 > 0L && SettingsManager.instance.isProcessTimeEnabled) {
            startCountdown(l2)
        }
        else {
            startPlayback()
        }
    }

    /**
     * One shared listener recomputes controlsEnabled whenever any of the three states changes.
     */
    private fun observeStates() {
        val listener = ValueListener<Boolean> { updateControlsEnabled() }
        countdownVisible.addListener(listener)
        fullscreen.addListener(listener)
        controlsVisible.addListener(listener)
    }

    private fun showMoreMenu(actionMore: View) {
        val popup = PopupMenu(actionMore.context, actionMore)
        popup.inflate(R.menu.video_component_menu)
        popup.setOnMenuItemClickListener { onMenuItemClick(it) }
        popup.show()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.edit) {
            editSynopsis()
        }
        // Returning false lets the menu do its default handling even after the edit action has
        // run.
        return false
    }

    /**
     * Consumes back only in fullscreen, where it requests portrait; otherwise the host handles
     * back.
     */
    override fun onBackPressed(): Boolean {
        val isFullscreen: Boolean = fullscreen.get()
        if (isFullscreen) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return true
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape means fullscreen and any other orientation means not, whichever control
        // started the rotation.
        val isFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        fullscreen.set(isFullscreen)
        if (isFullscreen) {
            setLandscapeLayout()
        }
        else {
            setPortraitLayout()
        }
    }

    // The hosts call onDestroy when the screen resumes and onResume when it goes: the player
    // resumes in the one and is released in the other.
    override fun onDestroy() {
        super.onDestroy()
        exoPlayerManager.onResume()
        if (isLive) {
            exoPlayerManager.seekTo(C.TIME_UNSET)
        }
    }

    override fun onPause() {
        super.onPause()
        exoPlayerManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayerManager.releasePlayer()
    }

    /**
     * Order matters here: the controls are wired and the params are read into fields before
     * startPlaybackOrCountdown, because that call relies on isLive, offsets, length, the times and
     * processTimeDateFormat.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        fullscreen.set(startFullscreen)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        binding = DataBindingUtil.inflate(ctx.inflater, R.layout.component_fragment_playback, parent, false)
        binding.setPresenter(this)
        binding.seekBar.setPadding(0, 0, 0, 0)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val position = if (isLive) {
                        simpleExoPlayerView.player!!.duration * seekBar.progress / seekBar.max
                    }
                    else {
                        // Example: offsetPosition 30, length 60, progress 500 of max 1000 gives 30
                        // + 30 = 60 seconds, and the seek goes to 60000 ms.
                        offsetPosition + length * seekBar.progress / seekBar.max
                    }
                    exoPlayerManager.seekTo(position * 1000)
                }
            }

            // Playback is paused while the thumb is dragged and resumed on release, so position
            // updates do not fight the user's drag.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                exoPlayerManager.onPause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                exoPlayerManager.onResume()
            }
        })
        val backButton: View = binding.playerView.findViewById(R.id.action_back)
        backButton.setOnClickListener { onBackClicked() }
        val shareButton: View = binding.playerView.findViewById(R.id.action_share)
        shareButton.setOnClickListener { onShareClicked() }
        val playButton: View = binding.playerView.findViewById(R.id.play)
        playButton.setOnClickListener { exoPlayerManager.play(); updatePlayPauseButtons() }
        val pauseButton: View = binding.playerView.findViewById(R.id.pause)
        pauseButton.setOnClickListener { exoPlayerManager.pause(); updatePlayPauseButtons() }
        val isOwner = isOwnProfile()
        val moreButton: View = binding.playerView.findViewById(R.id.action_more)
        moreButton.setOnClickListener { onMoreButtonClicked() }
        moreButton.setVisible(isOwner)
        val deleteButton: View = binding.playerView.findViewById(R.id.action_delete)
        deleteButton.setOnClickListener { deleteSynopsis() }
        deleteButton.setVisible(isOwner)
        binding.actionRotate.setOnClickListener { toggleOrientation() }

        resetPosition()

        dataSourceFactory = buildDataSourceFactory(true)
        // The cookie manager is installed as the process-wide default, and only when it is not
        // already that default.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        simpleExoPlayerView = binding.playerView
        simpleExoPlayerView.requestFocus()
        // Registered before loading.set(true) so that the first value already updates the
        // play/pause buttons.
        loading.addListener(ValueListener<Boolean> { updatePlayPauseButtons() })
        loading.set(true)

        val info = params
        offsetPosition = info.getLong("offsetPosition")
        offsetLength = info.getLong("offsetLength")
        processTime = info.getLong("process_time")
        createTime = info.getLong("create_time")
        shareUri = info.getString("share_uri")
        isLive = info.getBoolean("IS_STREAM")
        if (isLive) {
            positionText.set(ctx.getString(R.string.on_air_big))
            binding.seekBar.isEnabled = false
            exoPlayerManager.play()
        }
        val profileId = info.getInt("PROFILE_ID")
        val isMyProfile = profileId == SessionManager.instance.profileId
        // Share is shown only with a non-empty share URI on the signed-in user's own profile.
        shareButton.setVisible(shareUri.isNotEmpty() && isMyProfile)
        // Example: offsetLength 0 with length 120 gives a 120 second segment; offsetLength 45
        // gives 45 seconds whatever length says.
        length = if (offsetLength == 0L) info.getLong("length") else offsetLength
        processTimeDateFormat = SimpleDateFormat(ctx.getString(R.string.available_in), Locale.getDefault())
        processTimeDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        durationText.set(TimeFormatter.formatMillis(TimeUnit.SECONDS.toMillis(offsetLength)))

        startPlaybackOrCountdown()

        return binding.root
    }

    fun onShareClicked() {
        ShareHelper.share(activity, shareUri)
    }

    fun onMoreButtonClicked() {
        val actionMore: View = binding.playerView.findViewById(R.id.action_more)
        showMoreMenu(actionMore)
    }

    private fun showError(message: String) {
        showMessage(message)
    }

    /**
     * Only renderer errors caused by decoder initialization produce a message, picked by
     * diagnostic info, a decoder query failure or a secure decoder requirement. Every error sets
     * hasError, shown or not.
     */
    fun onPlayerError(e1: ExoPlaybackException) {
        val context: Context = activity
        var errorString: String? = null
        if (e1.type == ExoPlaybackException.TYPE_RENDERER) {
            val cause = e1.rendererException
            if (cause is MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                errorString = if (cause.diagnosticInfo == null) {
                    when {
                        cause.cause is MediaCodecUtil.DecoderQueryException ->
                            context.getString(R.string.error_querying_decoders)
                        cause.secureDecoderRequired         ->
                            context.getString(R.string.error_no_secure_decoder, cause.mimeType)
                        else                                ->
                            context.getString(R.string.error_no_decoder, cause.mimeType)
                    }
                }
                else {
                    context.getString(R.string.error_instantiating_decoder, cause.diagnosticInfo)
                }
            }
        }
        if (errorString != null) {
            showError(errorString)
        }
        hasError = true
    }

    fun onControllerVisibilityChanged(visibility: Int) {
        controlsVisible.set(visibility == View.VISIBLE)
    }

    companion object {
        /**
         * Read by createView as the initial fullscreen value before any configuration change is
         * reported.
         */
        private var startFullscreen = false

        /**
         * One bandwidth meter shared by every instance's data source factories.
         */
        private val BANDWIDTH_METER = DefaultBandwidthMeter()

        /**
         * Shared by all instances; ACCEPT_ORIGINAL_SERVER accepts cookies only from the server
         * that sent them.
         */
        private var cookieManager = CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }
}
