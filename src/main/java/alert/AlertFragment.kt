/*
 * Shows the alerts that AlertManager emits as an animated list. Each obtained alert is dropped if
 * an active alert already has the same tag. Otherwise it joins activeAlerts, starts a three-second
 * timer, and the list is diffed into the adapter. A close event or the timer's expiry removes the
 * alert again. Stream subscriptions live for the view and are cleared in onDestroyView, while
 * timers are also handed to the delegated Trackable, which is cleared in onDestroy.
 */
package alert

import alertmodel.Alert
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.alert.AlertItem
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.disposable.addTo
import io.reactivex.Observable
import io.reactivex.Single
import biz.i20.campuzcore.ui.widget.OverlayRecyclerView
import app.launcher.ActivityLauncher
import app.res.LayoutIds
import app.res.ResourceIds
import java.util.concurrent.TimeUnit
import ui.animation.FadeSlideItemAnimator

class AlertFragment private constructor(
  private val trackable: DefaultTrackable,
) : Fragment(), Trackable by trackable {

  /**
   * The framework re-creates fragments through a public no-argument constructor, so the Trackable
   * delegate is built here.
   */
  constructor() : this(DefaultTrackable())

  private val alertSource: Observable<Alert> = AlertManager.getOnAlertObtained
  private val alertCloseSource: Observable<Alert> = AlertManager.getOnAlertClosed
  private val activeAlerts: MutableList<Alert> = mutableListOf()
  /**
   * Holds timer subscriptions keyed by alert id, so that remove can cancel a timer before it
   * fires. An alert with the same id overwrites the slot.
   */
  private val alertTimers = mutableMapOf<Int, io.reactivex.disposables.Disposable>()
  /**
   * clear() disposes these subscriptions but keeps the container usable, so a re-created view can
   * subscribe again.
   */
  private val viewSubscriptions = io.reactivex.disposables.CompositeDisposable()
  private val itemAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter<AlertItem>()
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(LayoutIds.view_alert_list, container, false)
  }

  override fun onDestroyView() {
    viewSubscriptions.clear()
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    clearSubscriptions()
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    view.findViewById<OverlayRecyclerView>(ResourceIds.list)
      .apply {
        itemAnimator = FadeSlideItemAnimator()
      }
      .apply {
        adapter = com.mikepenz.fastadapter.FastAdapter.with(itemAdapter)
          .apply {
            // An alert without an action does nothing on tap. The listener returns false, so the
            // click is not reported as consumed.
            onClickListener = { _, _, model, _ ->
              model.model.action?.let {
                ActivityLauncher.launch(it, requireActivity())
              }

              false
            }
          }
      }

    alertSource
      // an alert with a tag is skipped while another one with the same tag is shown
      .filter { alert ->
        return@filter activeAlerts
          .firstOrNull {
            // An alert with a null tag always passes, because this condition is false for every
            // active alert.
            alert.tag != null && it.tag == alert.tag
          } == null
      }
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(this::add, timber.log.Timber::e)
      .also { viewSubscriptions.add(it) }

    alertCloseSource
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(this::remove, timber.log.Timber::e)
      .also { viewSubscriptions.add(it) }
  }

  fun add(alert: Alert) {
    activeAlerts.add(alert)

    // the alert hides itself after three seconds
    Single
      .timer(3, TimeUnit.SECONDS)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe({
        onAlertTimeExpired(alert)
      }, timber.log.Timber::e)
      .addTo(this)
      .apply {
        alertTimers[alert.id] = this
      }

    refreshAdapter(activeAlerts)
  }

  fun remove(alert: Alert) {
    // Removal uses equality, so closing an alert that is no longer active changes nothing but the
    // timer lookup.
    activeAlerts.remove(alert)
    val alertId = alert.id
    alertTimers[alertId]?.dispose()
    alertTimers.remove(alertId)
    refreshAdapter(activeAlerts)
  }

  /**
   * The timer has already completed, so its entry is only dropped and not disposed.
   */
  private fun onAlertTimeExpired(alert: Alert) {
    activeAlerts.remove(alert)
    alertTimers.remove(alert.id)
    refreshAdapter(activeAlerts)
  }

  /**
   * Builds one AlertItem per alert and diffs the result against the adapter's current items. For
   * example, active [A, B] becomes [A] when B expires, which yields a single removal for the
   * animator.
   */
  fun refreshAdapter(alerts: List<Alert>) {
    com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(
      itemAdapter,
      alerts
        .map {
          AlertItem(it)
        }
    )
  }

  override fun clearSubscriptions() {
    trackable.clearSubscriptions()
  }

  companion object {
    fun newInstance(): AlertFragment {
      return AlertFragment()
    }
  }
}
