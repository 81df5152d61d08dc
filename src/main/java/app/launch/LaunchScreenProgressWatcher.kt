/*
 * Relays launch progress values to subscribers; as a PublishSubject it replays nothing, so values
 * sent before subscribing are lost.
 */
package app.launch

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object LaunchScreenProgressWatcher {
    private val progressWatcher: PublishSubject<Float> = PublishSubject.create<Float>()

    fun onProgressChanged(): Observable<Float> {
        return progressWatcher.hide()
    }
    fun updateProgress(progress: Float) {
        return progressWatcher.onNext(progress)
    }
}
