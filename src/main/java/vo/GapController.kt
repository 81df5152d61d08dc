package vo

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.video2.BasePlayer
import com.bumptech.glide.Glide
import player.PlayerGapError
import video.VideoSource

/**
 * Shows a message in the player's place (the "gap") when the video cannot be shown: in the
 * portrait wrapper, or in the fullscreen one in landscape.
 */
class GapController(private val player: BasePlayer?) {

    private var portraitGap: TextView? = null
    private var fullscreenGap: TextView? = null
    private var error: PlayerGapError? = null
    private var cover: ImageView? = null
    private var coverLogo: ImageView? = null
    private val settings = Settings()

    /** Where the gap is shown. */
    inner class Settings {
        var isLandscape = false
            private set

        fun setLandscape(landscape: Boolean) {
            isLandscape = landscape
            updateViews()
        }
    }

    fun settings(): Settings = settings

    /** Adds the gap views to the wrappers; a player error then shows the load error there. */
    fun attach(activity: Activity, gapWrapper: ViewGroup, fullscreenGapWrapper: ViewGroup): GapController {
        portraitGap = createGapView(activity).also { gapWrapper.addView(it) }
        fullscreenGap = createGapView(activity).also { fullscreenGapWrapper.addView(it) }
        cover = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }.also { gapWrapper.addView(it) }
        coverLogo = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            visibility = View.GONE
        }.also { gapWrapper.addView(it) }
        player?.addErrorListener { gapWrapper.post { showError(PlayerGapError.LOAD_VIDEO) } }
        updateViews()
        return this
    }

    /** Shows what replaces the video: the error's message, or the broadcast's cover. */
    fun bindError(source: OverrideError): GapController {
        when (source) {
            is VideoSource.Error -> showError(source.error)
            is VideoSource.Embed -> {
                showImage(cover, source.coverImageUrl)
                showImage(coverLogo, source.coverLogoUrl)
            }
        }
        return this
    }

    private fun showImage(view: ImageView?, url: String) {
        view ?: return
        view.visibility = View.VISIBLE
        Glide.with(view).load(url).into(view)
    }

    private fun showError(error: PlayerGapError) {
        this.error = error
        updateViews()
    }

    private fun createGapView(activity: Activity) = TextView(activity).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    private fun updateViews() {
        val current = error
        listOf(portraitGap to !settings.isLandscape, fullscreenGap to settings.isLandscape).forEach { (view, shown) ->
            view ?: return@forEach
            if (current != null) view.setText(current.messageRes)
            view.visibility = if (current != null && shown) View.VISIBLE else View.GONE
        }
    }
}
