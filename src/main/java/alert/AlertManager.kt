/*
 * Central source of in-app alerts. Each show, log or like call builds an Alert with an icon for
 * its kind and pushes it into a PublishSubject, which subscribers read through a hidden
 * observable. Close requests flow through a second subject. Publish subjects do not replay, so an
 * alert emitted while no one subscribes is lost. The many aliases near the end forward to the same
 * few methods, and errors always pass through log with an optional tag.
 */
package alert

import alertmodel.Alert
import android.annotation.SuppressLint
import app.entity5.Entity
import app.json.ErrorMessages
import app.paging.screenOrAppContext
import app.schedule3.BaseMessageBinding
import app.ui.list.AlertLogger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.favorites.FavoritesListEntity
import app.res.AppResources
import app.res.StringResources

object AlertManager : AlertLogger {

  /**
   * This is a hot stream of new alerts with no buffering.
   */
  private val onAlertObtained = PublishSubject.create<Alert>()


  private val onAlertClosed = PublishSubject.create<Alert>()

  fun showBookmarkedAlert() {
    val str = screenOrAppContext().getString(StringResources.entity_is_bookmarked)
    val alert = buildSuccessAlert(str)
    // The value from loadFavoriteConfig becomes the alert's action, which the alert list launches
    // when the alert is tapped.
    alert.action = FavoritesListEntity.loadFavoriteConfig()
    onAlertObtained.onNext(alert)
  }

  /**
   * The result of likeEvent picks the alert. The subscription is not kept, so nothing cancels it.
   */
  @SuppressLint("CheckResult")
  fun observeEvent(event: Entity) {
    BaseMessageBinding
      .likeEvent(event)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe({ showLikeResult(it) }, timber.log.Timber::e)
  }

  private fun showLikeResult(isOccupied: Boolean) {
    val resId = if (isOccupied) {
      StringResources.time_is_occupied_by_other_event
    } else {
      StringResources.event_is_liked
    }

    val str = screenOrAppContext().getString(resId)
    // For example, true gives a warning with the occupied-time text, and false gives a success
    // with the liked text.
    val alert = if (isOccupied) buildWarningAlert(str) else buildSuccessAlert(str)
    onAlertObtained.onNext(alert)
  }

  private fun buildInfoAlert(text: CharSequence?): Alert {
    return Alert(AppResources.ic_alert_info, text)
  }

  private fun buildErrorAlert(text: CharSequence?, tag: String?): Alert {
    val icon = AppResources.ic_alert_error
    // A null text falls back to the unknown-error string, so error alerts always carry a message.
    // The other kinds pass null through unchanged.
    val message = text ?: screenOrAppContext().getString(StringResources.unknown_error)

    return Alert(icon, message, tag = tag)
  }

  private fun buildSuccessAlert(text: CharSequence?): Alert {
    return Alert(AppResources.ic_alert_success, text)
  }

  private fun buildWarningAlert(text: CharSequence?, tag: String? = null): Alert {
    return Alert(AppResources.ic_alert_warning, text, tag = tag)
  }

  override fun log(sequence: CharSequence?, tag: String?) {
    onAlertObtained.onNext(buildErrorAlert(sequence, tag))
  }

  override fun logError(e: Throwable?, tag: String?) {
    // A null throwable produces no alert at all.
    if (e == null) return
    // The throwable is turned into a user-facing message first, and then sent as an error alert
    // with the same tag.
    log(ErrorMessages.userMessage(e), tag)
  }

  override fun logMessage(message: Int, tag: String?) {
    log(screenOrAppContext().getString(message), tag)
  }

  fun notifyAlertClosed(model: Alert) {
    onAlertClosed.onNext(model)
  }

  fun showInfoById(stringId: Int) {
    val str = screenOrAppContext().getString(stringId)
    showInfo(str)
  }

  fun showInfo(sequence: CharSequence?) {
    onAlertObtained.onNext(buildInfoAlert(sequence))
  }

  fun showSuccessById(stringId: Int) {
    val str = screenOrAppContext().getString(stringId)
    showSuccess(str)
  }

  fun showSuccess(sequence: CharSequence?) {
    onAlertObtained.onNext(buildSuccessAlert(sequence))
  }

  fun showWarningById(stringId: Int) {
    val str = screenOrAppContext().getString(stringId)
    showWarning(str)
  }

  fun showWarning(sequence: CharSequence?, tag: String? = null) {
    onAlertObtained.onNext(buildWarningAlert(sequence, tag))
  }

  /**
   * ERROR goes through log without a tag, so the list's same-tag filter never drops it.
   */
  fun show(type: AlertType, sequence: CharSequence?) = when (type) {
    AlertType.INFO -> showInfo(sequence)
    AlertType.SUCCESS -> showSuccess(sequence)
    AlertType.WARNING -> showWarning(sequence)
    AlertType.ERROR -> log(sequence)
  }

  // The names below are the ones callers use for the same alerts.

  val instance: AlertManager get() = this

  /**
   * Each alias forwards unchanged. Of the aliases, only showException and showErrorById can pass a
   * tag.
   */
  fun error(e: Throwable?) = logError(e)

  fun error(stringId: Int) = logMessage(stringId)

  fun error(sequence: CharSequence?) = log(sequence)

  fun showError(e: Throwable?) = logError(e)

  fun showThrowable(e: Throwable?) = logError(e)

  fun showException(e: Throwable?, tag: String?) = logError(e, tag)

  fun logException(e: Throwable?) = logError(e)

  fun logToAlert(e: Throwable?) = logError(e)

  fun logTo(e: Throwable?) = logError(e)

  fun logAndAlert(e: Throwable?) = logError(e)

  fun reportError(e: Throwable?) = logError(e)

  fun showErrorById(stringId: Int, tag: String? = null) = logMessage(stringId, tag)

  fun showText(sequence: CharSequence?) = log(sequence)

  fun success(stringId: Int) = showSuccessById(stringId)

  fun showSuccessRes(stringId: Int) = showSuccessById(stringId)

  fun warning(stringId: Int) = showWarningById(stringId)

  /**
   * showMessage and logWarning produce warning alerts, not error alerts.
   */
  fun showMessage(sequence: CharSequence?) = showWarning(sequence)

  fun logWarning(sequence: CharSequence?) = showWarning(sequence)

  /** The text of the string resource eventId, formatted with value, as an info alert. */
  fun showEvent(eventId: Int, value: String?) = showInfo(screenOrAppContext().getString(eventId, value))

  /** After an event is added to the schedule, the same alert as for a like. */
  fun showFavoriteSaved(event: Entity) = observeEvent(event)

  /**
   * hide() exposes the subject only as an Observable, so callers cannot emit into it.
   */
  val getOnAlertClosed: Observable<Alert>
    get() = onAlertClosed.hide()
  val getOnAlertObtained: Observable<Alert>
    get() = onAlertObtained.hide()
}
