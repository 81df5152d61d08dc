/*
 * Wraps a SimpleExoPlayer behind one PlayerView so callers can start, pause, seek, go fullscreen
 * and pick a quality. startPlayback builds the player once from a UriMedia or VideoSourceList
 * request, by way of PlayerFactory, createExoPlayer and createMediaSource. It then prepares the
 * player, attaches the view and starts a ProgressPoller. Player events and poller ticks are passed
 * on to the listener sets kept in a PlayerListenerRegistry. pause and play only reach the player
 * while the delegate is resumed, so onPause and onResume must follow the host's lifecycle, and
 * releasePlayer clears the player so the next startPlayback builds a fresh one.
 */
package player

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.SurfaceView
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowInsets
import android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util
import kotlin.math.max
import media2.MediaSource
import media2.UriMedia
import media2.VideoSourceList
import player.QualitySelectionMenu as QualitySelector
import player.listeners.ErrorListener
import player.listeners.ListenerRegistry
import player.listeners.PlayerListenerRegistry
import player.listeners.PlayingListener
import player.listeners.PositionListener
import player.listeners.StateListener
import player.listeners.TracksListener
import videoplayer.R
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashChunkSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSource

@Suppress("TooManyFunctions")
class ExoPlayerDelegate : Player.EventListener {
    companion object {
        /**
         * Held in the companion, so every delegate and every player shares one meter: the metered
         * data sources feed it and each player's track selection reads from it.
         */
        private val bandwidthMeter = com.google.android.exoplayer2.upstream.DefaultBandwidthMeter()

        /**
         * The track selection reads the same bandwidth meter that the data sources report to.
         */
        private fun newSimpleInstance(
            context: Context,
            renderersFactory: DefaultRenderersFactory,
            trackSelector: TrackSelector
        ): SimpleExoPlayer = SimpleExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setBandwidthMeter(bandwidthMeter)
            .build()
    }

    /**
     * Null until startPlayback or setPlayer assigns it, and null again after releasePlayer.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * The play state the caller wants: onPause copies the player's value here before forcing it
     * off, and onResume writes it back.
     */
    private var playWhenReady: Boolean = false
    /**
     * A new one is made with each track selector in createExoPlayer, so showQualitySelection does
     * nothing before the first player exists.
     */
    private var qualitySelector: QualitySelector? = null
    /**
     * Assigned at the end of startPlayback; reading playerView or entering fullscreen before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var exoPlayerView: PlayerView
    /**
     * Index of the video renderer last found by updateQualityOptions; it stays 0 until one is
     * found.
     */
    private var rendererIndex: Int = 0

    /**
     * True from onResume until onPause; setPlayWhenReadyInternal only touches the player while it
     * is set.
     */
    private var resumed: Boolean = false
    private val listeners = PlayerListenerRegistry()

    /**
     * Replaced on each startPlayback after the old poller is stopped, so only one poller ticks at
     * a time.
     */
    private var progressUpdater: ProgressPoller? = null

    private var trackSelector: DefaultTrackSelector? = null

    /**
     * The media's duration. Never negative: a missing player reads as 0, and any negative value
     * from the player is clamped to 0.
     */
    val duration: Long
        get() = max(player?.duration ?: 0L, 0L)

    val exoPlayer: SimpleExoPlayer?
        get() = player

    val playerView: PlayerView
        get() = exoPlayerView

    /**
     * Reports the wish to play (playWhenReady), not whether frames are advancing; it is null when
     * there is no player.
     */
    val isPlaying: Boolean?
        get() = player?.playWhenReady

    val visibilityListeners: Set<(Int) -> Unit>
        get() = listeners.visibilityListeners

    val tracksListeners: Set<TracksListener>
        get() = listeners.tracksListeners

    val playingListeners: Set<PlayingListener>
        get() = listeners.playingListeners

    val positionListeners: Set<PositionListener>
        get() = listeners.positionListeners

    val errorListeners: Set<ErrorListener>
        get() = listeners.errorListeners

    val stateListeners: Set<StateListener>
        get() = listeners.stateListeners

    fun addErrorListener(listener: ErrorListener) {
        listeners.addErrorListener(listener)
    }

    fun addPlaybackStateListener(listener: StateListener) {
        listeners.addStateListener(listener)
    }

    /**
     * The TracksListener registered here receives the height labels built by updateQualityOptions,
     * such as "1080p".
     */
    fun addQualityListener(listener: TracksListener) {
        listeners.addTracksListener(listener)
    }

    fun addPlayWhenReadyListener(listener: PlayingListener) {
        listeners.addPlayingListener(listener)
    }

    /**
     * The pause is saved before playWhenReady is forced off, so onResume restores what the user
     * had, playing or paused; with no player only the resumed flag changes.
     */
    fun onPause() {
        resumed = false
        player?.let {
            playWhenReady = it.playWhenReady
            it.playWhenReady = false
            progressUpdater?.stop()
        }
    }

    /**
     * Applies the value saved by onPause, or the one set by play or pause while not resumed.
     */
    fun onResume() {
        resumed = true
        player?.let {
            it.playWhenReady = playWhenReady
            progressUpdater?.start()
        }
    }

    /**
     * Seek to a specific time in the video
     *
     * @param positionMS Time to seek to in milliseconds
     */
    fun seekTo(positionMS: Long) {
        player?.seekTo(positionMS)
    }

    /**
     * While not resumed, this only records the wish; onResume applies it later and no playing
     * listener is told.
     */
    fun pause() {
        setPlayWhenReadyInternal(false)
    }

    fun play() {
        setPlayWhenReadyInternal(true)
    }

    /**
     * The listener is removed before release so the delegate gets no further callbacks; the view
     * leaves its parent only when a player existed, but the poller is stopped either way.
     */
    fun releasePlayer() {
        player?.let {
            it.removeListener(this)
            it.release()
            (exoPlayerView.parent as? ViewGroup)?.removeView(exoPlayerView)
        }
        player = null
        progressUpdater?.stop()
    }

    /**
     * Only swaps the reference: the delegate is not added as the player's listener and no poller
     * is started here.
     */
    fun setPlayer(player: SimpleExoPlayer?) {
        this.player = player
    }

    /**
     * Returns early until the track selector has mapped tracks, for example before preparation
     * finishes. For the video renderer it maps each format's height to its group index; when
     * heights repeat, the later group wins. Listeners are called only when at least one height was
     * found.
     */
    fun updateQualityOptions() {
        val qualityTracks = HashMap<Int, Int>()
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo ?: return

        for (i in 0 until mappedTrackInfo.rendererCount) {
            val trackGroups = mappedTrackInfo.getTrackGroups(i)
            if (trackGroups.length > 0) {
                player?.let {
                    val type = it.getRendererType(i)
                    // video renderer
                    if (type == 2) {
                        rendererIndex = i

                        // This i indexes track groups inside the renderer and shadows the renderer
                        // index above.
                        for (i in 0 until trackGroups.length) {
                            val group = trackGroups.get(i)
                            for (j in 0 until group.length) {
                                val format = group.getFormat(j)
                                qualityTracks[format.height] = i
                            }
                        }
                    }
                }
            }
        }

        // Heights become labels from highest to lowest, e.g. {480, 1080, 720} gives ["1080p",
        // "720p", "480p"].
        val tracks = qualityTracks.keys.sortedDescending().map { height -> "${height}p" }
        if (tracks.isNotEmpty()) {
            tracksListeners.forEach {
                it.onTracksChanged(tracks)
            }
        }
    }

    fun showQualitySelection(
        activity: Activity,
        qualitySelectionListener: QualitySelector.QualitySelectionListener,
        selectedItem: String
    ) {
        // Passes the mapped track info and the video renderer index found by updateQualityOptions,
        // so call that first, or index 0 is used; the listener is attached after the dialog is
        // shown.
        qualitySelector?.showDialog(activity, "", trackSelector?.currentMappedTrackInfo, rendererIndex, selectedItem)
        qualitySelector?.setQualitySelectionListener(qualitySelectionListener)
    }

    fun addPositionListener(listener: PositionListener) {
         listeners.addPositionListener(listener)
    }

    fun addProgressListener(listener: PositionListener) = addPositionListener(listener)

    fun removePositionListener(listener: PositionListener) {
        listeners.removePositionListener(listener)
    }

    fun removeStateListener(listener: StateListener) {
        listeners.removeStateListener(listener)
    }

    fun removePlayingListener(listener: PlayingListener) {
        listeners.removePlayingListener(listener)
    }

    // The removers under the names that pair with addProgressListener and the add*Listener calls
    fun removeProgressListener(listener: PositionListener) = removePositionListener(listener)

    fun removePlaybackStateListener(listener: StateListener) = removeStateListener(listener)

    fun removePlayWhenReadyListener(listener: PlayingListener) = removePlayingListener(listener)

    /**
     * Each playback error is handed on unchanged to every registered ErrorListener.
     */
    override fun onPlayerError(e: ExoPlaybackException) {
        errorListeners.forEach {
            it.onError(e)
        }
    }

    /**
     * Reuses an existing player, so calling again with a different request keeps the old media;
     * call releasePlayer first to switch sources.
     */
    fun startPlayback(
        request: MediaSource,
        exoPlayerView: PlayerView,
        timeIntervalMicroSeconds: Pair<Long, Long>?
    ) {
        val player = getOrCreatePlayer(request, exoPlayerView, timeIntervalMicroSeconds)
        player.prepare()
        // The cast throws ClassCastException if the view's video surface is not a SurfaceView.
        player.setVideoSurfaceView(exoPlayerView.videoSurfaceView as SurfaceView)
        // Seeks one millisecond past the current position.
        player.seekTo(player.currentPosition + 1)

        progressUpdater?.stop()
        progressUpdater = ProgressPoller(player, ::onProgressChanged)
        progressUpdater?.start()

        exoPlayerView.setPlayer(player)
        player.playWhenReady = true
        playWhenReady = true
        // Sets resumed, so later play and pause calls reach the player, and applies the true
        // stored just above.
        onResume()

        // Replaces the view's own play and pause handlers so that these buttons go through play
        // and pause, which notify playing listeners; layouts without these ids are skipped.
        exoPlayerView.findViewById<View>(R.id.exo_pause)?.let {
            it.setOnClickListener {
                pause()
            }
        }
        exoPlayerView.findViewById<View>(R.id.exo_play)?.let {
            it.setOnClickListener {
                play()
            }
        }

        // Each change in the controller's visibility goes to every visibility listener.
        exoPlayerView.setControllerVisibilityListener { visibility ->
            visibilityListeners.forEach { listener ->
                listener.invoke(visibility)
            }
        }

        // Stored last; enterFullscreen and releasePlayer use this view as the player's home view.
        this.exoPlayerView = exoPlayerView
    }

    private fun getOrCreatePlayer(
        request: MediaSource,
        exoPlayerView: PlayerView,
        timeIntervalMicroSeconds: Pair<Long, Long>?
    ): SimpleExoPlayer {
        // The local copy allows a smart cast from the nullable property.
        var player = player
        if (player == null) {
            // Builds a PlayerFactory and invokes it at once; the result is kept so later calls
            // reuse it.
            player = PlayerFactory(request, this, exoPlayerView, timeIntervalMicroSeconds)()
            this.player = player
        }
        return player
    }

    private fun createPlayerForUri(
        request: UriMedia,
        exoPlayerView: PlayerView,
        timeIntervalMicroSeconds: Pair<Long, Long>?
    ): SimpleExoPlayer {
        return createPlayerWithSource(
            exoPlayerView.context,
            Uri.parse(request.uri),
            request.extension,
            timeIntervalMicroSeconds
        )
    }

    private fun createPlayerForPlaylist(
        request: VideoSourceList,
        exoPlayerView: PlayerView,
        timeIntervalMicroSeconds: Pair<Long, Long>?
    ): SimpleExoPlayer {
        return createPlayerWithMergedSources(
            exoPlayerView.context,
            request.videoSource,
            request.extension,
            timeIntervalMicroSeconds
        )
    }

    /**
     * MergingMediaSource plays its sources together as one merged period, not one after another.
     * Every entry shares the same extension override and clipping interval.
     */
    private fun createPlayerWithMergedSources(
        context: Context,
        videoSources: List<VideoSample>,
        extension: String,
        timeIntervalMicroSeconds: Pair<Long, Long>?
    ): SimpleExoPlayer {
        val player: SimpleExoPlayer = createExoPlayer(context)

        val mediaSources = videoSources.filter {
            // Entries whose URL toUriOrNull rejects are dropped before sources are built.
            isValidUrl(it.url)
        }.map {
            createMediaSource(context, toUri(it.url), extension, timeIntervalMicroSeconds)
        }.toTypedArray()

        player.setMediaSource(MergingMediaSource(*mediaSources))

        return player
    }

    private fun createPlayerWithSource(
        context: Context,
        uri: Uri,
        extension: String,
        timeIntervalMicroSeconds: Pair<Long, Long>?
    ): SimpleExoPlayer {
        val mediaSource = createMediaSource(context, uri, extension, timeIntervalMicroSeconds)
        val player = createExoPlayer(context)
        player.setMediaSource(mediaSource)
        return player
    }

    /**
     * Each call replaces trackSelector and qualitySelector, so both always refer to the most
     * recently created player.
     */
    private fun createExoPlayer(context: Context): SimpleExoPlayer {
        val renderersFactory: DefaultRenderersFactory = DefaultRenderersFactory(context).setExtensionRendererMode(1)

        // This adaptive selection factory is shared by the track selector and the quality
        // selector.
        val bandwidth = com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(bandwidth)
        qualitySelector = QualitySelector(trackSelector!!, bandwidth)

        val player: SimpleExoPlayer = newSimpleInstance(
            context,
            renderersFactory,
            trackSelector!!
        )
        // Registering the delegate routes onPlayerError and onPlayerStateChanged to the listener
        // sets.
        player.addListener(this)

        return player
    }

    /**
     * Moves the player from playerView to a PlayerView in a full-screen dialog and unlocks
     * rotation. The exit button and the back key move it back and return to portrait. Needs a
     * player, since exoPlayer is unwrapped with !!.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun enterFullscreen(activity: Activity) {
        val fullScreenView = View.inflate(activity, R.layout.component_fullscreen_video, null)
        val fullScreenExoPlayerView = fullScreenView.findViewById<PlayerView>(R.id.video_view)
        val dialog = FullscreenDialog(activity, this, fullScreenExoPlayerView)

        fullScreenExoPlayerView.setControllerVisibilityListener { visibility ->
            when (visibility) {
                View.VISIBLE -> {
                    // The bars are shown again only on API 30 and above; on older versions the
                    // flags set by setFullscreenSystemUi stay as they are.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        dialog.window?.setDecorFitsSystemWindows(true)
                        dialog.window?.insetsController?.show(
                            WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                        )
                    }
                }
                View.GONE -> setFullscreenSystemUi(dialog)
            }
        }

        val exitFullscreenButton = fullScreenExoPlayerView.findViewById<ImageView>(
            R.id.exo_fullscreen_button
        )
        exitFullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit)
        exitFullscreenButton.setOnClickListener {
            // Locking to portrait before switching back undoes the full-sensor rotation set on
            // entry.
            activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            val player = exoPlayer!!
            PlayerView.switchTargetView(
                player,
                fullScreenExoPlayerView,
                playerView
            )
            dialog.dismiss()
        }

        // Full sensor lets the device rotate freely while the dialog is shown.
        activity.requestedOrientation = SCREEN_ORIENTATION_FULL_SENSOR
        dialog.setContentView(fullScreenView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        dialog.show()

        // The switch happens after dialog.show(), so the target view is already attached; the
        // system bars are hidden afterwards.
        PlayerView.switchTargetView(
            exoPlayer!!,
            playerView,
            fullScreenExoPlayerView
        )
        setFullscreenSystemUi(dialog)
    }

    /**
     * A blank override means the type is taken from the URI. Otherwise the extension is prefixed
     * with a dot. A type other than DASH, SmoothStreaming, HLS or a plain file (RTSP) throws
     * IllegalStateException.
     */
    private fun createMediaSource(
        context: Context,
        uri: Uri,
        overriddenExtension: String,
        timeConstraint: Pair<Long, Long>?
    ): com.google.android.exoplayer2.source.MediaSource {
        // A non-blank override is matched as a file suffix: "m3u8" becomes ".m3u8" and selects the
        // HLS branch.
        val extension = if (overriddenExtension.isBlank()) {
            Util.inferContentType(uri)
        } else {
            Util.inferContentType(".$overriddenExtension")
        }
        // Segment and media loads use the metered factory; DASH and SmoothStreaming manifests use
        // an unmetered one, so manifest downloads do not count towards the bandwidth estimate.
        val upstreamFactory = createUpstreamFactory(context, true)

        // Handler() binds to the calling thread's looper and throws if that thread has none, so
        // this must run on a looper thread such as the main thread.
        val eventHandler = Handler()
        val mediaSource = when (extension) {
            0 -> dashMediaSource(
                uri,
                createUpstreamFactory(context, false),
                DefaultDashChunkSource.Factory(upstreamFactory),
                eventHandler,
                null
            )
            1 -> ssMediaSource(
                uri,
                createUpstreamFactory(context, false),
                DefaultSsChunkSource.Factory(upstreamFactory),
                eventHandler,
                null
            )
            2 -> hlsMediaSource(uri, upstreamFactory, eventHandler, null)
            com.google.android.exoplayer2.C.TYPE_OTHER -> extractorMediaSource(
                uri,
                upstreamFactory,
                DefaultExtractorsFactory(),
                eventHandler,
                null
            )
            else -> throw IllegalStateException("Unsupported type: $extension")
        }

        // The interval is in microseconds: Pair(5_000_000, 10_000_000) plays from 5 s to 10 s of
        // the source.
        return timeConstraint?.let {
            ClippingMediaSource(
                mediaSource,
                it.first,
                it.second
            )
        } ?: mediaSource
    }

    /**
     * The flag attaches the shared meter both to this factory and to its HTTP factory, or to
     * neither.
     */
    private fun createUpstreamFactory(
        context: Context,
        shouldReadMetering: Boolean
    ): com.google.android.exoplayer2.upstream.DataSource.Factory {
        return com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(
            context.applicationContext,
            if (shouldReadMetering) bandwidthMeter else null,
            createHttpDataSourceFactory(context, shouldReadMetering)
        )
    }

    /**
     * Connect and read timeouts are 8000 ms each, and true allows redirects between HTTP and
     * HTTPS.
     */
    private fun createHttpDataSourceFactory(context: Context, shouldReadMetering: Boolean): HttpDataSource.Factory {
        return DefaultHttpDataSourceFactory(
            Util.getUserAgent(context, "ExoPlayerDemo"),
            if (shouldReadMetering) bandwidthMeter else null,
            8000,
            8000,
            true
        )
    }

    /**
     * Called by the ProgressPoller; each tick goes to every position listener.
     */
    private fun onProgressChanged(currentPosition: Long, duration: Long) {
        positionListeners.forEach {
            it.onPositionChanged(currentPosition, duration)
        }
    }

    /**
     * Does nothing if the window has no decor view. On API 30 and above it hides the bars through
     * the insets controller and lets a swipe show them for a moment; older versions use the
     * deprecated visibility flags.
     */
    private fun setFullscreenSystemUi(dialog: Dialog) {
        dialog.window?.decorView?.let { decorView ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dialog.window?.setDecorFitsSystemWindows(false)
                dialog.window?.insetsController?.let {
                    it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    it.systemBarsBehavior = BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                decorView.systemUiVisibility = SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

    /**
     * The stored value is always updated; the player and playing listeners hear of it only while
     * resumed.
     */
    private fun setPlayWhenReadyInternal(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
        if (resumed) {
            player?.playWhenReady = playWhenReady
            playingListeners.forEach {
                it.onPlayingChanged(playWhenReady)
            }
        }
    }

    fun isValidUrl(url: String): Boolean {
        return null != toUriOrNull(url)
    }

    /**
     * Any exception from parsing yields null, which isValidUrl treats as invalid.
     */
    fun toUriOrNull(url: String): Uri? = try {
        toUri(url)
    } catch (e: Exception) {
        null
    }

    fun toUri(url: String): Uri = Uri.parse(url)

    /**
     * Forwards both values unchanged; playbackState is one of ExoPlayer's Player.STATE_*
     * constants.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        stateListeners.forEach {
            it.onStateChanged(playWhenReady, playbackState)
        }
    }

    /**
     * Full-screen dialog whose back key does the same as the exit button: portrait, player moved
     * back to the delegate's view, then dismissed.
     */
    private class FullscreenDialog(
        private val activity: Activity,
        private val playerDelegate: ExoPlayerDelegate,
        private val fullScreenPlayerView: PlayerView
    ) : Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
        override fun onBackPressed() {
            activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            // Throws if the player was released while full screen.
            val player = playerDelegate.exoPlayer!!
            PlayerView.switchTargetView(
                player,
                fullScreenPlayerView,
                playerDelegate.playerView
            )
            dismiss()
            super.onBackPressed()
        }
    }

    /**
     * A Function0, so getOrCreatePlayer calls it with (); it can reach the delegate's private
     * builders because it is nested in the class. Requests other than UriMedia or VideoSourceList
     * throw a RuntimeException.
     */
    private class PlayerFactory(
        private val request: MediaSource,
        private val delegate: ExoPlayerDelegate,
        private val view: PlayerView,
        private val timeIntervalMicroSeconds: Pair<Long, Long>?
    ) : Function0<SimpleExoPlayer> {
        override fun invoke(): SimpleExoPlayer {
            return when (request) {
                is UriMedia -> delegate.createPlayerForUri(request, view, timeIntervalMicroSeconds)
                is VideoSourceList -> delegate.createPlayerForPlaylist(request, view, timeIntervalMicroSeconds)
                else -> throw RuntimeException("Impossible fail while creating ExoPlayer")
            }
        }
    }
}

/*
 * ExoPlayer 2.14 builds sources through factories; these keep the constructor form the delegate
 * calls. Events go to the listener on the handler when one is given.
 */
private fun withEvents(
    source: com.google.android.exoplayer2.source.MediaSource,
    eventHandler: Handler?,
    eventListener: MediaSourceEventListener?
): com.google.android.exoplayer2.source.MediaSource {
    // The listener is attached only when both a handler and a listener are given.
    if (eventHandler != null && eventListener != null) {
        source.addEventListener(eventHandler, eventListener)
    }
    return source
}

/**
 * The manifest factory fetches the DASH manifest; the chunk source factory builds the loaders that
 * fetch segments.
 */
private fun dashMediaSource(
    uri: Uri,
    manifestFactory: DataSource.Factory,
    chunkSourceFactory: DashChunkSource.Factory,
    eventHandler: Handler?,
    eventListener: MediaSourceEventListener?
) = withEvents(
    DashMediaSource.Factory(chunkSourceFactory, manifestFactory).createMediaSource(MediaItem.fromUri(uri)),
    eventHandler,
    eventListener
)

/**
 * Same split for SmoothStreaming: manifestFactory loads the manifest and chunkSourceFactory loads
 * the fragments.
 */
private fun ssMediaSource(
    uri: Uri,
    manifestFactory: DataSource.Factory,
    chunkSourceFactory: SsChunkSource.Factory,
    eventHandler: Handler?,
    eventListener: MediaSourceEventListener?
) = withEvents(
    SsMediaSource.Factory(chunkSourceFactory, manifestFactory).createMediaSource(MediaItem.fromUri(uri)),
    eventHandler,
    eventListener
)

/**
 * HLS uses one factory for both playlists and segments.
 */
private fun hlsMediaSource(
    uri: Uri,
    dataSourceFactory: DataSource.Factory,
    eventHandler: Handler?,
    eventListener: MediaSourceEventListener?
) = withEvents(
    HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri)),
    eventHandler,
    eventListener
)

/**
 * Progressive playback of a single file, with the container format detected by the given
 * extractors.
 */
private fun extractorMediaSource(
    uri: Uri,
    dataSourceFactory: DataSource.Factory,
    extractorsFactory: ExtractorsFactory,
    eventHandler: Handler?,
    eventListener: MediaSourceEventListener?
) = withEvents(
    ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri)),
    eventHandler,
    eventListener
)
