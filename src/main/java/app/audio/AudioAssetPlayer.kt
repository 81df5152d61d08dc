/*
 * Drives an audio playback panel with one MediaPlayer at a time, built from a track URL, and keeps
 * the views in step with its loading, buffering and play position. load releases any earlier
 * player before making a new one, and the prepared and buffering callbacks swap the loader for the
 * play/stop button. A 30 ms interval on the main thread copies position and duration into the seek
 * bar and both time labels. Button taps and seek-bar gestures are only forwarded as callbacks, so
 * the caller chooses when to call play, pause or seek. The companion inflates the layout and binds
 * its views by id.
 */
package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import app.R
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import app.view.setVisible
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.max

class AudioAssetPlayer(
    root: View,
    private val title: TextView,
    private val closeBtn: View,
    val playStopBtn: ImageView,
    val seekBar: SeekBar,
    val loaderIndicator: ProgressBar,
    private val curTime: TextView,
    private val timeLeft: TextView,
) : BaseViewController(root) {

    /**
     * Null until the first load and again after onDestroy; the polling stream skips its ticks
     * while this is null.
     */
    private var player: MediaPlayer? = null

    // Millisecond values are formatted as dates, so no zone offset may shift them
    private var timeFormat: DateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        // Example: 75000 ms formats as "01:15".
        timeZone = TimeZone.getTimeZone("UTC")
    }

    var onCloseClick: () -> Unit = {}
    var onPlayStopClick: () -> Unit = {}

    var onSeekStart: () -> Unit = {}
    var onSeekStop: () -> Unit = {}
    var onSeek: (fraction: Float) -> Unit = {}

    var onCompletion: () -> Unit = {}
    var onPrepared: (MediaPlayer) -> Unit = {}

    private var progressSubscription: Disposable

    init {
        playStopBtn.setVisible(false)
        // A fine scale of 100000 steps; a fraction is progress divided by this max, so 25000 gives
        // 0.25.
        seekBar.max = 100000
        closeBtn.setOnClickListener { onCloseClick() }
        playStopBtn.setOnClickListener {
            onPlayStopClick()
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Skips the updates the polling loop makes itself, so only drags reach onSeek.
                if (fromUser) {
                    onSeek(seekBar.progressToFraction(progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                onSeekStart()
                // Starting a touch also reports the current position, so a tap with no movement
                // still gives one onSeek.
                onSeek(seekBar.progressToFraction(seekBar.progress))
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSeekStop()
            }
        })

        // Polls the play position while a player exists
        progressSubscription = Observable.interval(30L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { player != null }
            .map { requirePlayer() }
            .subscribe({ onPlayTimeChanged(it) }, Timber::e)
            .addToComposite()
    }

    /**
     * The button stays hidden and the loader shown until the new player is prepared or has
     * buffered data.
     */
    fun load(track: AudioPlayerTrack) {
        playStopBtn.setVisible(false)
        loaderIndicator.setVisible(true)

        // The previous player is stopped and freed before the replacement is created.
        player?.apply {
            pause()
            release()
        }

        title.text = track.title
        player = createPlayer(track.url)
    }

    private fun requirePlayer(): MediaPlayer = player!!

    /**
     * Turns progress into a 0..1 fraction of the bar's max.
     */
    private fun SeekBar.progressToFraction(progress: Int): Float = progress.toFloat() / max

    private fun onCompletion() {
        onCompletion.invoke()
    }

    private fun onPlayTimeChanged(player: MediaPlayer) {
        val duration = player.duration
        val position = player.currentPosition
        updateTimeDisplay(position, duration)
    }

    private fun onPrepared(player: MediaPlayer) {
        playStopBtn.setVisible(true)
        loaderIndicator.setVisible(false)
        onPrepared.invoke(player)
        // Buffering updates are only listened for once the player has been prepared.
        player.setOnBufferingUpdateListener { mp, percent -> onBufferingUpdate(mp, percent) }
    }

    private fun onBufferingUpdate(player: MediaPlayer, percent: Int) {
        // Example: 40 percent with a max of 100000 gives 40000.
        val secondaryProgress = (seekBar.max * (percent.toFloat() / 100)).toInt()

        // The loader stays visible until some data has been buffered
        loaderIndicator.setVisible(secondaryProgress <= 0)
        playStopBtn.setVisible(secondaryProgress > 0)

        seekBar.secondaryProgress = secondaryProgress
    }

    private fun updateTimeDisplay(position: Int, dur: Int) {
        // Clamped at zero so the remaining-time label never shows a negative value.
        val timeLeft = max(dur - position, 0)
        // Example: duration 180000 and position 45000 give progress 25000, "00:45" and "-02:15".
        val progress = (seekBar.max * (position.toFloat() / dur)).toInt()
        seekBar.progress = progress
        val durationStr = timeFormat.format(timeLeft)
        val positionStr = timeFormat.format(position)
        curTime.text = positionStr
        this.timeLeft.text = "-$durationStr"
    }

    /**
     * The stream type marks playback as music; both listeners route into the private handlers,
     * which call the public callbacks.
     */
    private fun createPlayer(url: String): MediaPlayer {
        return MediaPlayer.create(requireContext(), Uri.parse(url)).apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            setOnCompletionListener { onCompletion() }
            setOnPreparedListener { onPrepared(it) }
        }
    }

    /**
     * Requires a loaded player, or requirePlayer throws; 0.5 of a 200000 ms track seeks to 100000.
     */
    fun seekToFraction(fraction: Float) {
        val player = requirePlayer()
        val playTime = (player.duration * fraction).toInt()
        player.seekTo(playTime)
    }

    /**
     * Reports false when no player exists.
     */
    val isPlaying: Boolean
        get() = player?.isPlaying ?: false

    /**
     * Disabling dims the button to half opacity and stops clicks but leaves it visible.
     */
    fun setControlsEnabled(enabled: Boolean) {
        playStopBtn.isClickable = enabled
        playStopBtn.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * The icon changes even when no player exists yet.
     */
    fun play() {
        player?.start()
        playStopBtn.setImageResource(R.drawable.ic_zalvero_player_pause)
    }

    fun pause() {
        player?.pause()
        playStopBtn.setImageResource(R.drawable.ic_zalvero_player_play)
    }

    /**
     * Same arithmetic as seekToFraction: duration times fraction, cut to whole milliseconds.
     */
    fun seek(fraction: Float) {
        val player = requirePlayer()
        val playTime = (player.duration * fraction).toInt()
        player.seekTo(playTime)
    }

    /**
     * Acts as the factory: inflates the layout, then maps each view id to a constructor parameter.
     */
    companion object AudioAssetPlayerCreator : ViewBinder<AudioAssetPlayer>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(R.layout.view_audio_asset_player, parent, false)
        }

        override fun bind(v: View): AudioAssetPlayer {
            return AudioAssetPlayer(
                root = v,
                playStopBtn = v.findViewById(R.id.play_stop_btn),
                title = v.findViewById(R.id.title),
                closeBtn = v.findViewById(R.id.close),
                seekBar = v.findViewById(R.id.progress),
                loaderIndicator = v.findViewById(R.id.loader_circle),
                curTime = v.findViewById(R.id.current_time),
                timeLeft = v.findViewById(R.id.time_left),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Freed after the base teardown and then cleared, so later polling ticks find no player.
        player?.apply {
            pause()
            release()
        }
        player = null
    }
}
