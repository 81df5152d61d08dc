package uo

import android.view.View
import android.widget.ImageView
import app.binding.FireControlsBinding
import app.res.ResourceIds
import app.model3.Scene
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer
import controls.SceneBarController
import error.mapping.TimePatterns
import model.Label
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The act player's controls in fullscreen: fire graph, scene bar and labels, the times and the
 * fire button, over the views of [binding].
 */
class FullscreenControls private constructor(private val binding: FireControlsBinding) {

    private var timeFormat = createFormat(0L)

    /** The fire graph, which seeks like a seek bar. */
    fun seekBar(): SceneBarController = binding.fireBar

    fun sceneBar(): SceneBarController = binding.sceneBar

    fun fireButton(): ImageView = binding.fireButton

    fun addLabel(label: Label) = binding.labelContainer.addLabel(label)

    fun setData(fireColumns: List<Float>, scenes: List<Scene>, labels: List<Label>) {
        binding.fireBar.setColumnValues(fireColumns)
        binding.sceneBar.setScenes(scenes)
        binding.labelContainer.setLabels(labels)
    }

    fun setEnabled(enabled: Boolean) {
        binding.fireButton.isEnabled = enabled
        binding.fireBar.isEnabled = enabled
        binding.sceneBar.isEnabled = enabled
        binding.labelContainer.isEnabled = enabled
    }

    /** The act's length in ms; the times are formatted for it (GMT, so no zone offset). */
    fun setDuration(durationMs: Long) {
        timeFormat = createFormat(durationMs)
        binding.fireBar.setDuration(durationMs)
        binding.sceneBar.setDuration(durationMs)
        binding.labelContainer.setDuration(durationMs)
        binding.duration.text = timeFormat.format(durationMs)
        binding.currentTimeText.text = timeFormat.format(0L)
    }

    fun setCurrentTime(passedMs: Long) {
        binding.fireBar.setPassed(passedMs)
        binding.sceneBar.setPassed(passedMs)
        binding.labelContainer.setPassed(passedMs)
        binding.currentTimeText.text = timeFormat.format(passedMs)
    }

    /** Shown in landscape only; a live act has no bars or times to seek with. */
    fun updateVisibility(landscapeMode: Boolean, isLive: Boolean) {
        binding.root.visibility = if (landscapeMode) View.VISIBLE else View.GONE
        val seekable = if (isLive) View.GONE else View.VISIBLE
        listOf(binding.fireBar, binding.sceneBar, binding.labelContainer, binding.duration, binding.currentTimeText)
            .forEach { it.visibility = seekable }
    }

    /**
     * The fullscreen gap (the message shown instead of the video), which sits beside these
     * controls in the fullscreen layout.
     */
    fun setGapVisible(visible: Boolean) {
        val gap = generateSequence(binding.root.parent as? View) { it.parent as? View }
            .mapNotNull { it.findViewById<View>(ResourceIds.fullscreen_gap_wrapper) }
            .firstOrNull()
        gap?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The selected quality's name, on the quality text (which opens the quality menu). */
    fun setQuality(quality: String) {
        binding.counterText.text = quality
    }

    /** The fire tools (button and counter). */
    fun setVisible(visible: Boolean) {
        binding.fireToolsContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLabelDragListener(listener: LabelContainer.OnLabelClickListener) =
        binding.labelContainer.setOnLabelClickListener(listener)

    fun setLabelClickListener(listener: LabelContainer.OnClusterClickListener) =
        binding.labelContainer.setOnClusterClickListener(listener)

    private fun createFormat(durationMs: Long) =
        SimpleDateFormat(TimePatterns.forMillis(durationMs), Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

    companion object {
        fun create(binding: FireControlsBinding): FullscreenControls = FullscreenControls(binding)
    }
}
