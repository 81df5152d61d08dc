package viewmodel

import androidx.databinding.ObservableBoolean

/**
 * The online broadcast's player controls as the layouts bind them: whether they are laid out for
 * landscape, and where their clicks go.
 */
class CommentData {

    /** What the user did on the controls. */
    enum class ControlsEvent { FIRE, QUALITY, FULLSCREEN_CANCEL, SHARE }

    val landscape = ObservableBoolean()

    var isLandscape: Boolean
        get() = landscape.get()
        set(value) = landscape.set(value)

    private var listener: ((ControlsEvent) -> Unit)? = null

    fun setListener(listener: (ControlsEvent) -> Unit) {
        this.listener = listener
    }

    fun onFireClick() = listener?.invoke(ControlsEvent.FIRE)

    fun onQualityClick() = listener?.invoke(ControlsEvent.QUALITY)

    fun onFullscreenCancelClick() = listener?.invoke(ControlsEvent.FULLSCREEN_CANCEL)

    fun onShareClick() = listener?.invoke(ControlsEvent.SHARE)
}
