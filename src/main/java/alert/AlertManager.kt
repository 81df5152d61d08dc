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

  private val onAlertObtained = PublishSubject.create<Alert>()


  private val onAlertClosed = PublishSubject.create<Alert>()

  fun showBookmarkedAlert() {
    val str = screenOrAppContext().getString(StringResources.entity_is_bookmarked)
    val alert = buildSuccessAlert(str)
    // Unlike the other alerts built here, this one carries a destination, the favorites list.
    alert.destination = FavoritesListEntity.create()
    onAlertObtained.d(alert)
  }

  @SuppressLint("CheckResult")
  fun observeEvent(event: Entity) {
    BaseMessageBinding
      .likeEvent(event)
      .A(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .H({ showLikeResult(it) }, timber.log.Timber::e)
  }

  private fun showLikeResult(isOccupied: Boolean) {
    // True means the liked event's time is taken by another event, so a warning is shown instead
    // of a success alert.
    val resId = if (isOccupied) {
      StringResources.time_is_occupied_by_other_event
    } else {
      StringResources.event_is_liked
    }

    val str = screenOrAppContext().getString(resId)
    val alert = if (isOccupied) buildWarningAlert(str) else buildSuccessAlert(str)
    onAlertObtained.d(alert)
  }

  private fun buildInfoAlert(text: CharSequence?): Alert {
    return Alert(AppResources.ic_alert_info, text)
  }

  private fun buildErrorAlert(text: CharSequence?, tag: String?): Alert {
    val icon = AppResources.ic_alert_error
    // A null text falls back to the unknown-error string, so error alerts always carry a message.
    val message = text ?: screenOrAppContext().getString(StringResources.unknown_error)

    return Alert(icon, message, tag = tag)
  }

  private fun buildSuccessAlert(text: CharSequence?): Alert {
    return Alert(AppResources.ic_alert_success, text)
  }

  private fun buildWarningAlert(text: CharSequence?): Alert {
    return Alert(AppResources.ic_alert_warning, text)
  }

  /**
   * Every error path ends here, including logError and logMessage, and keeps its tag so
   * AlertFragment can drop an alert whose tag is already shown.
   */
  override fun log(sequence: CharSequence?, tag: String?) {
    onAlertObtained.d(buildErrorAlert(sequence, tag))
  }

  override fun logError(e: Throwable?, tag: String?) {
    // A null throwable produces no alert at all.
    if (e == null) return
    log(ErrorMessages.userMessage(e), tag)
  }

  override fun logMessage(message: Int, tag: String?) {
    log(screenOrAppContext().getString(message), tag)
  }

  fun notifyAlertClosed(model: Alert) {
    onAlertClosed.d(model)
  }

  fun showInfoById(stringId: Int) {
    val str = screenOrAppContext().getString(stringId)
    showInfo(str)
  }

  fun showInfo(sequence: CharSequence?) {
    onAlertObtained.d(buildInfoAlert(sequence))
  }

  fun showSuccessById(stringId: Int) {
    val str = screenOrAppContext().getString(stringId)
    showSuccess(str)
  }

  fun showSuccess(sequence: CharSequence?) {
    onAlertObtained.d(buildSuccessAlert(sequence))
  }

  fun showWarningById(stringId: Int) {
    val str = screenOrAppContext().getString(stringId)
    showWarning(str)
  }

  fun showWarning(sequence: CharSequence?) {
    onAlertObtained.d(buildWarningAlert(sequence))
  }

  val getOnAlertClosed: Observable<Alert>
    get() = onAlertClosed.k0()
  val getOnAlertObtained: Observable<Alert>
    get() = onAlertObtained.k0()
}
