/*
 * Plays one video entry inside the photo slider and drives the slider's shared bottom controls:
 * seek bar, play/pause button and time labels. createView inflates the binding, and applyTopBar
 * depends on it: it loads the preview thumbnail, prepares the ExoPlayer delegate paused and
 * registers listeners. Position callbacks update the seek bar and labels. The ready state picks a
 * time pattern from the duration, and the ended state marks playback so the next toggle restarts
 * from zero. The playing flag follows the player's play-when-ready callbacks and chooses which
 * icons show.
 */
package app.evberex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import app.databinding.VideoSlideBinding
import app.entity5.EntryObject
import app.json.loadPreview
import app.json.openAttachment
import app.media4.Attachment
import app.media4.VideoAttachment
import app.paging.inflater
import app.res.AppResources
import app.res.LayoutIds
import app.res.ResourceIds
import app.slide.BaseSlide
import app.view.setVisible
import com.google.android.exoplayer2.Player
import error.mapping.TimePattern
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import media2.UriMedia
import player.ExoPlayerDelegate
import player.listeners.PlayingListener
import player.listeners.PositionListener
import player.listeners.StateListener

class VideoSlide(`object`: EntryObject<*, *>, private val slider: PhotoSliderComponent) : BaseSlide(`object`, slider) {

    private var binding: VideoSlideBinding? = null
    /**
     * Follows play-when-ready callbacks and is also set directly by pausePlayback and
     * resumePlayback. It picks the icons and the branch in togglePlayback.
     */
    private var playing: Boolean = false
    /**
     * Set when playback ends; while true, togglePlayback seeks to zero before playing. Cleared by
     * resetPlayback and onResume.
     */
    private var pausedByUser: Boolean = false
    /**
     * Used until the player reports READY, when updateTime replaces it with a duration-based
     * pattern in GMT.
     */
    private var timeFormat: DateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())

    private val player: ExoPlayerDelegate = ExoPlayerDelegate()
    private val videoSource: VideoAttachment = VideoAttachment(entity)

    private val progressListener = object : PositionListener {
        override fun onPositionChanged(position: Long, duration: Long) {
            updateTimeViews(position, duration)
        }
    }

    private val stateListener = object : StateListener {
        override fun onStateChanged(playing: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // The duration is known at READY, so the label format is chosen here.
                    updateTime(player.duration)
                }
                Player.STATE_ENDED -> {
                    onPlaybackEnded()
                }
            }
        }
    }

    private val playingListener = object : PlayingListener {
        override fun onPlayingChanged(_isPlaying: Boolean) {
            // The flag is stored before the icon update because updatePlayPauseIcon reads it.
            setPlaying(_isPlaying)
            updatePlayPauseIcon()
        }
    }

    private fun bindListeners() {
        player.addProgressListener(progressListener)
        player.addPlaybackStateListener(stateListener)
        player.addPlayWhenReadyListener(playingListener)

        // The seek bar belongs to the slider and is shared; setting a listener replaces any
        // earlier one.
        slider.binding.bottomControls.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by updateTimeViews arrives with fromUser false. Without this check,
                // every position update would seek the player again.
                if (fromUser) {
                    seekToProgress(seekBar, progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Pauses while the thumb is dragged, blocks the play/pause button until the drag
                // ends and seeks straight to the touched point.
                pausePlayback()
                getSlider().binding.bottomControls.playPause.setClickable(false)
                seekToProgress(seekBar, seekBar.progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                resumePlayback()
                getSlider().binding.bottomControls.playPause.setClickable(true)
            }
        })
    }

    private fun seekToProgress(seekBar: SeekBar, progress: Int) {
        // Example: progress 250 on max 1000 gives 0.25, which seeks to 20000 ms for an 80000 ms
        // video.
        seekToFraction(progress.toFloat() / seekBar.max)
    }

    private fun updatePlayPauseIcon() {
        // The player view's own pause and play controls are shown opposite each other; a control
        // that is not found is skipped.
        binding?.video?.findViewById<View>(ResourceIds.exo_pause)?.let {
            it.setVisible(playing)
        }
        binding?.video?.findViewById<View>(ResourceIds.exo_play)?.let {
            it.setVisible(!playing)
        }

        val res: Int =
            if (playing) AppResources.ic_zalvero_player_pause
            else AppResources.ic_zalvero_player_play
        // The slider's button mirrors the same playing state.
        slider.binding.bottomControls.playPause.setImageResource(res)
    }

    private fun prepareVideo(source: VideoAttachment) {
        val binding = this.binding ?: return
        val src = UriMedia.create(source.videoFile, "")
        player.startPlayback(src, binding.video, null)
        val exoPlayer = player.exoPlayer
        // Keeps the prepared video paused until the user starts it; skipped when exoPlayer is
        // null.
        exoPlayer?.playWhenReady = false
        // Separate from stateListener; on READY it swaps the spinner and thumbnail for the video.
        player.addPlaybackStateListener(PlayerStateListener(binding))
    }

    override fun applyTopBar() {
        super.applyTopBar()
        val binding = this.binding!!
        // The thumbnail fills the slide while the player prepares.
        videoSource.loadPreview(getContext())
            .into(binding.thumbnail)
        prepareVideo(videoSource)
        bindListeners()
    }

    private fun updateTime(duration: Long) {
        binding?.pg?.visibility = View.GONE
        binding?.video?.visibility = View.VISIBLE

        val format = TimePattern.patternFor(duration)
        timeFormat = SimpleDateFormat(format, Locale.getDefault())
        // Millisecond counts are formatted as dates, so GMT keeps a zone offset from being added:
        // 65000 ms prints as 01:05 under mm:ss.
        timeFormat.timeZone = TimeZone.getTimeZone("GMT")
    }

    override fun onResume() {
        super.onResume()
        // Clears the ended flag, so a later toggle plays from the current position.
        pausedByUser = false
        pausePlayback()
        player.releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        // Removes the three player listeners added in bindListeners; the seek bar listener stays
        // in place.
        player.removeProgressListener(progressListener)
        player.removePlaybackStateListener(stateListener)
        player.removePlayWhenReadyListener(playingListener)
        pausePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        bindListeners()
    }

    private fun seekToFraction(fraction: Float) {
        val duration = player.duration
        val seekPosition = (duration * fraction).toLong()
        // Labels are updated before the seek, so the text follows the thumb during a drag.
        updateTimeViews(seekPosition, duration)
        player.seekTo(seekPosition)
    }

    private fun onPlaybackEnded() {
        pausedByUser = true
        pausePlayback()
    }

    fun getSlider(): PhotoSliderComponent {
        return slider
    }

    private fun updateTimeViews(position: Long, duration: Long) {
        // Clamped at zero so the remaining time never prints as negative.
        val remaining = Math.max(duration - position, 0L)

        val seekBar = slider.binding.bottomControls.progress
        // Example: position 30000, duration 120000 and max 1000 give progress 250.
        val progress = ((position.toFloat() / duration) * seekBar.max).toInt()
        seekBar.progress = progress

        val remainingStr = timeFormat.format(remaining)
        val positionStr = timeFormat.format(position.toLong())

        slider.binding.bottomControls.currentTime.text = positionStr
        // Example: 90000 ms remaining under mm:ss shows "-01:30".
        slider.binding.bottomControls.remainingTime.text = "-$remainingStr"
    }

    private fun pausePlayback() {
        player.pause()
        playing = false
        updatePlayPauseIcon()
    }

    /**
     * When playing, it pauses. After the video has ended, it restarts from zero. Otherwise it
     * calls play. The playing flag then changes through playingListener rather than here.
     */
    fun togglePlayback() {
        if (playing) {
            pausePlayback()
        } else if (pausedByUser) {
            resetPlayback()
        } else {
            stopPlayback()
        }
    }

    private fun stopPlayback() {
        player.play()
    }

    private fun resetPlayback() {
        pausedByUser = false
        // Seeks to the start before playing again.
        player.seekTo(0)
        stopPlayback()
        updatePlayPauseIcon()
    }

    private fun resumePlayback() {
        // Sets the flag before the player's callback arrives, so the icon changes at once.
        playing = true
        stopPlayback()
        updatePlayPauseIcon()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate<VideoSlideBinding>(ctx.inflater, LayoutIds.photo_slider_video_slide, parent, false)
        binding!!.viewModel = this

        // Only an INTERNAL source shows the spinner. Any other source shows a button that opens
        // the attachment from currentActivity instead.
        val isDownloaded = videoSource.isSourceType(Attachment.SourceType.INTERNAL)
        binding!!.pg.setVisible(isDownloaded)
        binding!!.externalVideoPlay.setVisible(!isDownloaded)
        binding!!.externalVideoPlay.setOnClickListener { videoSource.openAttachment(currentActivity) }

        return binding!!.root
    }

    // Swaps the loading indicator and thumbnail for the video once the player is ready.
    class PlayerStateListener internal constructor(private val binding: VideoSlideBinding) : StateListener {

        override fun onStateChanged(playing: Boolean, playbackState: Int) {
            // Ignores every other state, so the spinner and thumbnail stay until the player is
            // ready.
            if (Player.STATE_READY == playbackState) {
                binding.pg.visibility = View.GONE
                binding.thumbnail.visibility = View.GONE
                binding.video.visibility = View.VISIBLE
            }
        }
    }

    fun refresh() {
        slider.resetViewMode()
    }

    /**
     * Only records the flag; callers update the icons themselves.
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }
}
