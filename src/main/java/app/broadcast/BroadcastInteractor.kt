package app.broadcast

import io.reactivex.Observable

/**
 * Orientation values are ActivityInfo screen orientation constants.
 */
interface BroadcastInteractor {

  // The act of the broadcast shown, loaded once and shared.
  val activeBroadcast: Observable<app.model3.ActInfo>

  fun setOnline()

  fun setLive()

  fun observeNeedReloadLive(): Observable<Unit>

  fun observeOpenBroadcastError(): Observable<Unit>

  fun observeScreenOrientation(): Observable<Int>

  fun requestReload()

  fun subscribeBroadcast()

  fun requestReloadLive()
}
