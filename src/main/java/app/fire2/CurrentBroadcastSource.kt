/*
 * Implements CurrentBroadcastProvider by polling the broadcast repository and sharing one cached
 * stream among all observers.
 */
package app.fire2

import app.model3.Act
import io.reactivex.Observable
import io.reactivex.Flowable
import go.BroadcastRepository
import java.util.concurrent.TimeUnit

internal class CurrentBroadcastSource(
	private val broadcastService: BroadcastRepository
) : CurrentBroadcastProvider {

	// polls the active broadcast every 2 minutes, retrying 10 seconds after an error
	private val currentBroadcast:Observable<Act?> by lazy {
		// Delay 0 polls at once, and a retry resubscribes here, so the next poll runs 10 s after
		// the error; replay(1).refCount() gives late observers the last value and stops polling
		// once none remain.
		Flowable.interval(0, 2, TimeUnit.MINUTES).onBackpressureDrop()
			.flatMapSingle { broadcastService.getActiveBroadcast() }
			.retryWhen { it.flatMap { Flowable.just(1).delay(10, TimeUnit.SECONDS) } }
			.toObservable().replay(1).refCount()
	}

	override fun observeCurrentBroadcast(): Observable<Act?> = currentBroadcast
}
