/*
 * Wraps the views of a broadcast controls binding and changes their visibility, enabled state and
 * text when asked. The Factory companion takes each view out of the binding and passes it to the
 * constructor, and callers then drive the views through the setters.
 */
package act

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.binding.BroadcastControlsBaseBinding

import app.model3.VideoInfo

import error.mapping.DurationPatterns

import java.text.SimpleDateFormat
import java.util.Locale

import app.view.setVisible

class PlayerControlsView(
    private val root: View,
    private val duration: View,
    val fireBtn: ImageView,
    private val qualitySelector: TextView,
    private val fullscreenCancel: View
) {
    private var dateFormat: SimpleDateFormat =
        SimpleDateFormat(DurationPatterns.forDuration(0L), Locale.getDefault())

    /**
     * Returns the same ImageView as fireBtn, so both names reach one view.
     */
    val fireButton
        get() = fireBtn

    fun setControlsVisible(visible: Boolean) {
        // INVISIBLE rather than GONE, so both views keep their layout space while hidden.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        fullscreenCancel.visibility = visibility
        qualitySelector.visibility = visibility
    }

    fun onQualitySelected(text: String) {
        // Only sets the label, leaving visibility to setQualityVisible and setControlsVisible.
        this.qualitySelector.text = text
    }

    fun setFireEnabled(enabled: Boolean) {
        fireBtn.isEnabled = enabled
    }

    // The quality selector is shown only for Vimeo videos.
    fun setQualityVisible(provider: VideoInfo.Provider?) {
        // A null provider does not equal VIDEO_VIMEO, so the selector is hidden when no provider
        // is given.
        qualitySelector.setVisible(provider == VideoInfo.Provider.VIDEO_VIMEO)
    }

    /** The fullscreen cancel button is shown only in fullscreen. */
    fun setFullscreenMode(fullscreen: Boolean) {
        fullscreenCancel.setVisible(fullscreen)
    }

    fun setRootVisible(visible: Boolean) {
        root.setVisible(visible)
    }

    companion object Factory {
        fun create(binding: BroadcastControlsBaseBinding): PlayerControlsView {
            val root = binding.root
            val duration = binding.duration
            val fireBtn = binding.fireBtn
            val qualityView = binding.qualitySelector
            val fullscreenCancel = binding.fullscreenCancel
            // Arguments follow the constructor order: root, duration, fire button, quality
            // selector, fullscreen cancel.
            return PlayerControlsView(
                root, duration, fireBtn, qualityView,
                fullscreenCancel
            )
        }
    }
}
