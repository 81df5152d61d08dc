package playercontrols

import app.databinding.AssetViewerBinding

/**
 * The asset viewer's controls as a screen drives them: whether they show over the asset
 * ([viewMode], [toggle]) and whether the text panel is expanded ([state]). The fading and the
 * layout changes are ControlsLayout's.
 */
class ViewModeController(binding: AssetViewerBinding) {

    private val layout = ControlsLayout(binding)
    private var mode = ViewMode.WITH_CONTROLS

    var viewMode: ViewMode
        get() = mode
        set(value) {
            layout.setViewMode(value)
            mode = value
        }

    var state: PanelState
        get() = layout.getPanelState()
        set(value) = layout.setPanelState(value)

    /** Shows the controls when hidden, hides them when shown. */
    fun toggle() {
        viewMode = if (mode == ViewMode.WITH_CONTROLS) ViewMode.ONLY_ASSET else ViewMode.WITH_CONTROLS
    }
}
