/*
 * Base class for a button that runs an asynchronous action. Subclasses supply the colors, the
 * label, the enable rule and the Completable. bind applies them to a Button and sets a click
 * listener. A click shows progress, runs the action and observes the result on the main thread.
 * Progress is hidden on completion; on error it is logged and hidden. The subscription is added to
 * the parent's component so it shares that component's disposal.
 */
package app.channel2

import alert.AlertManager
import android.content.Context
import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.channel.mode.ActionParent
import app.disposable.addTo
import logging.Logger
import app.res.ColorIds
import io.reactivex.Completable
import logging.Logger as ErrorReporter
import app.view.ViewUtils
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

abstract class ActionButton(private val parent: ActionParent) {
  open fun textColor(ctx: Context): ColorStateList? {
    return ContextCompat.getColorStateList(ctx, ColorIds.button_saas_vivid_text)
  }

  abstract fun backgroundColor(ctx: Context): ColorStateList?

  abstract fun label(ctx: Context): String

  abstract fun action(): Completable

  abstract fun shouldEnable(): Boolean

  /**
   * refreshEnabled before bind throws UninitializedPropertyAccessException, because this is set
   * only in bind.
   */
  private lateinit var button: Button

  val screen: ScreenActivity
    get() {
      return parent.component.currentActivity2
    }

  fun bind(button: Button) {
    val context = button.context
    this.button = button
    // Enabled state is computed once here; callers must call refreshEnabled after the underlying
    // model changes.
    button.isEnabled = shouldEnable()
    val bgColor = backgroundColor(context)
    // A null color leaves the button's existing tint unchanged, and the same applies to the text
    // color below.
    if (bgColor != null) {
      ViewCompat.setBackgroundTintList(this.button, bgColor)
    }
    val txtColor = textColor(context)
    if (txtColor != null) {
      this.button.setTextColor(txtColor)
    }
    button.text = label(context)
    button.setOnClickListener {
      runAction()
    }
  }

  fun refreshEnabled() {
    button.isEnabled = shouldEnable()
  }

  private fun runAction() {
    ViewUtils.showContentProgress()
    action()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .doOnComplete { hideProgress() }
      .subscribe({

      }, {
        onActionError(it)
      })
      .addTo(parent.component)
  }

  private fun hideProgress() {
    ViewUtils.hideProgressBarAboveWholeScreen()
  }

  private fun onActionError(e: Throwable) {
    Logger.logError(e)
    ErrorReporter.logError(AlertManager, e)
    ViewUtils.hideProgressBarAboveWholeScreen()
  }
}
