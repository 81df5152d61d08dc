/*
 * Drives one broadcast screen by loading its act once and opening the live or online screen from
 * the stored screen mode. Orientation and load failures reach callers through Rx subjects. A
 * caller subscribes to observeOpenBroadcastError and observeScreenOrientation first, then calls
 * subscribeBroadcast. setOnline and setLive switch screens later and persist that choice.
 */
package app.broadcast

import android.content.pm.ActivityInfo
import app.fire2.CurrentBroadcastProvider
import app.model3.ActInfo
import app.model3.CommentReaction
import go.BroadcastRepository
import go.ClipRepository
import screen.ScreenModeStore
import ru.terrakok.cicerone.Router
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import timber.log.Timber

class BroadcastInteractorImpl(
    private val broadcastId: Int,
    private val broadcastService: BroadcastRepository,
    private val broadcastSettings: ScreenModeStore,
    private val router: Router,
    private val fireGraphService: ClipRepository
) : BroadcastInteractor,
    CurrentBroadcastProvider {

  /**
   * Built on first access; replay(1).refCount() lets overlapping subscribers share one
   * getBroadcast request and receive its act.
   */
  private val broadcastObservable: Observable<ActInfo> by lazy {
    broadcastService.getBroadcast(this.broadcastId)
        .map { it.act }
        .toObservable()
        .replay(1)
        .refCount()
  }

  override val activeBroadcast: Observable<ActInfo>
    get() = broadcastObservable

  override fun observeCurrentBroadcast(): Observable<app.model3.Act?> = activeBroadcast.map<app.model3.Act?> { it }

  private val userLabelsObservable: Observable<List<CommentReaction>> by lazy {
    activeBroadcast
        .map { it.id }
        .flatMapSingle { fireGraphService.getClips(it) }
        // resubscribe each time a labels reload is emitted
        .repeatWhen { it.flatMap { labelsReloadSubject.hide() } }
        .map { it.userLabels }
        .replay(1)
        .refCount()
  }

  /**
   * The lazy block above reads this only at subscription time, after construction, so declaring it
   * below that block does not leave it uninitialised.
   */
  private val labelsReloadSubject = BehaviorSubject.create<Unit>()

  private val screenOrientationSubject = BehaviorSubject.create<Int>()

  private val openBroadcastErrorSubject = PublishSubject.create<Unit>()

  private val reloadSubject = PublishSubject.create<Unit>()

  private val needReloadLiveSubject = PublishSubject.create<Unit>()

  override fun setOnline() {
    router.replaceScreen("BROADCAST_ONLINE", broadcastId)
    // Storing the mode means the next onBroadcastChanged reopens the online screen.
    screenOrientationSubject.onNext(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    broadcastSettings.setScreenMode(ScreenModeStore.ScreenMode.ONLINE)
  }

  override fun setLive() {
    router.replaceScreen("BROADCAST_LIVE", broadcastId)
    screenOrientationSubject.onNext(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    broadcastSettings.setScreenMode(ScreenModeStore.ScreenMode.LIVE)
  }

  override fun observeNeedReloadLive(): Observable<Unit> = needReloadLiveSubject.hide()

  override fun observeOpenBroadcastError(): Observable<Unit> =
      openBroadcastErrorSubject.hide()

  /**
   * The BehaviorSubject hands a late subscriber the last orientation, and distinctUntilChanged
   * drops repeats. For example, a LIVE start followed by setLive emits PORTRAIT twice, but the
   * view gets it once.
   */
  override fun observeScreenOrientation(): Observable<Int> =
      screenOrientationSubject.distinctUntilChanged()

  override fun requestReload() {
    reloadSubject.onNext(Unit)
  }

  override fun subscribeBroadcast() {
    // firstOrError takes only the first act and routes to onBroadcastError if the fetch fails or
    // completes without an item.
    activeBroadcast.firstOrError().subscribe(::onBroadcastChanged, ::onBroadcastError)
  }

  override fun requestReloadLive() {
    needReloadLiveSubject.onNext(Unit)
  }

  private fun onBroadcastChanged(act: ActInfo) {
    // newRootScreen clears the back stack, and any other mode opens no screen and sets no
    // orientation.
    when (broadcastSettings.getScreenMode()) {
      ScreenModeStore.ScreenMode.ONLINE -> {
        screenOrientationSubject.onNext(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        router.newRootScreen("BROADCAST_ONLINE", broadcastId)
      }
      ScreenModeStore.ScreenMode.LIVE -> {
        screenOrientationSubject.onNext(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        router.newRootScreen("BROADCAST_LIVE", broadcastId)
      }
      else -> {
      }
    }
  }

  private fun onBroadcastError(e: Throwable) {
    // A PublishSubject keeps no value, so only observers subscribed before the failure hear it.
    openBroadcastErrorSubject.onNext(Unit)
    Timber.e(e)
  }
}
