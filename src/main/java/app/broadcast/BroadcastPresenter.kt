/*
 * Connects a BroadcastView to a BroadcastInteractorImpl built for its broadcast id. Orientation
 * updates become view.setOrientation calls on the main thread, and a failed load shows a
 * not-loaded message and exits the router. Subscriptions go into the view's disposables through
 * the Trackable delegation.
 */
package app.broadcast

import app.core.FireApplication
import app.disposable.Trackable
import go.BroadcastRepositoryImpl
import go.ClipRepositoryImpl
import screen.AppScreenModeStore
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class BroadcastPresenter(
    val view: BroadcastView,
    private val broadcastId: Int
) : Trackable by view {

  private val router = FireApplication.instance.router

  private val interactor: BroadcastInteractor =
      BroadcastInteractorImpl(
          broadcastId = broadcastId,
          broadcastService = BroadcastRepositoryImpl(),
          broadcastSettings = AppScreenModeStore(),
          router = router,
          fireGraphService = ClipRepositoryImpl()
      )

  /**
   * Both observers subscribe before subscribeBroadcast starts the fetch, because the error arrives
   * on a PublishSubject and would be lost if it were emitted first.
   */
  init {
    subscribeScreenOrientation()
    subscribeOpenBroadcastError()
    interactor.subscribeBroadcast()
  }

  private fun exitBroadcast() {
    view.showActNotLoaded()
    router.exit()
  }

  private fun subscribeOpenBroadcastError() {
    interactor.observeOpenBroadcastError()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::onOpenBroadcastError, ::onOpenBroadcastFailure)
        .addToComposite()
  }

  private fun onOpenBroadcastError(none: Unit) {
    exitBroadcast()
  }

  /**
   * An error on the error stream itself also leaves the screen.
   */
  private fun onOpenBroadcastFailure(t: Throwable) {
    exitBroadcast()
  }

  private fun subscribeScreenOrientation() {
    interactor.observeScreenOrientation()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::onOrientationChanged) { Timber.e(it) }
        .addToComposite()
  }

  private fun onOrientationChanged(orientation: Int) {
    view.setOrientation(orientation)
  }
}
