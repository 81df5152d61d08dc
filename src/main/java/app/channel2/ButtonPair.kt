/*
 * Drives a two-button bar where only the positive slot has an action. The negative view is
 * disabled and hidden, the positive one is bound, and refresh re-evaluates the positive button's
 * enable rule.
 */
package app.channel2

import android.widget.Button
import app.view.ViewVisibility

class ButtonPair(private val positiveBtn: ActionButton) {
  private fun applyButton(actionButton: ActionButton?, button: Button) {
    val enabled = actionButton != null
    button.isEnabled = enabled
    button.isClickable = enabled
    ViewVisibility.setVisible(button, enabled)
    // For a non-null action, bind then replaces isEnabled with shouldEnable, so a visible button
    // may still be disabled.
    actionButton?.bind(button)
  }

  fun bindButtons(negativeButtonView: Button, positiveButtonView: Button) {
    applyButton(null, negativeButtonView)
    applyButton(positiveBtn, positiveButtonView)
  }

  fun refresh() {
    positiveBtn.refreshEnabled()
  }
}
