/*
 * Switches an asset viewer between showing and hiding its top and bottom control overlays, and
 * between a collapsed and an expanded bottom panel. The current mode and panel state are kept in
 * two private fields. The setters compare against these fields and call the matching toggle only
 * when the value differs, so setting the same value again does nothing. Expanding stretches the
 * bottom panel up to the top controls, makes the substrates more opaque and lifts the line limit
 * on the text.
 */
package playercontrols

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import app.databinding.AssetViewerBinding
import app.res.ResourceIds
import app.ui.extensions.ViewAnimator

class ControlsLayout(private val binding: AssetViewerBinding) {

  /**
   * These starting values must match how the views first appear, because the toggles flip from
   * these fields without reading the views.
   */
  private var viewMode = ViewMode.WITH_CONTROLS
  private var panelState = PanelState.COLLAPSED
  private val topControlsRoot = binding.topControls.root
  private val bottomControlsRoot = binding.bottomControls.root
  private val topSubstrate = binding.topControls.substrate
  private val bottomSubstrate = binding.bottomControls.substrate
  private val moreButton = binding.bottomControls.moreBtn
  private val moreSubstrate = binding.bottomControls.moreSubstrate
  private val textView = binding.bottomControls.text

  fun getPanelState() = panelState

  fun setViewMode(viewMode: ViewMode) {
    if (this.viewMode != viewMode) {
      toggleViewMode()
    }
  }

  fun setPanelState(viewMode: PanelState) {
    if (panelState != viewMode) {
      togglePanelState()
    }
  }

  /**
   * Flips the field first, then animates the views to the new mode, so two calls in a row return
   * to the starting state.
   */
  fun toggleViewMode() {
    viewMode = when (viewMode) {
      ViewMode.ONLY_ASSET -> ViewMode.WITH_CONTROLS
      ViewMode.WITH_CONTROLS -> ViewMode.ONLY_ASSET
    }
    when (viewMode) {
      ViewMode.ONLY_ASSET -> {
        ViewAnimator.fadeOut(topControlsRoot)
        ViewAnimator.fadeOut(bottomControlsRoot)
      }
      ViewMode.WITH_CONTROLS -> {
        ViewAnimator.fadeIn(topControlsRoot)
        ViewAnimator.fadeIn(bottomControlsRoot)
      }
    }
  }

  fun togglePanelState() {
    // Must run before the layout params change so that the constraint and height changes animate
    // instead of jumping.
    TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
    panelState =
      when (panelState) {
        PanelState.COLLAPSED -> PanelState.EXPANDED
        PanelState.EXPANDED -> PanelState.COLLAPSED
      }
    // When expanded, the bottom panel is constrained to the top controls
    val params = bottomControlsRoot.layoutParams as ConstraintLayout.LayoutParams
    when (panelState) {
      PanelState.COLLAPSED -> {
        ViewAnimator.fadeTo(topSubstrate, .6f)
        ViewAnimator.fadeTo(bottomSubstrate, .6f)
        // A value of -1 is ConstraintLayout's unset value, so this removes the top anchor and the
        // height comes from the content again.
        params.topToBottom = -1
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        textView.maxLines = 2
        moreButton.visibility = View.VISIBLE
        moreSubstrate.visibility = View.VISIBLE
      }
      PanelState.EXPANDED -> {
        ViewAnimator.fadeTo(topSubstrate, .8f)
        ViewAnimator.fadeTo(bottomSubstrate, .8f)
        params.topToBottom = ResourceIds.top_controls
        // In ConstraintLayout a height of 0 means match constraints, so the panel fills the space
        // its constraints allow, starting below the top controls.
        params.height = 0
        // A high line count in effect removes the two-line limit set when collapsed.
        textView.maxLines = 999
        moreButton.visibility = View.GONE
        moreSubstrate.visibility = View.GONE
      }
    }
  }
}
