/*
 * Polls the act endpoint straight away and then every three minutes, and streams the act's
 * broadcast status. Responses without meta or broadcast status are skipped. replay(1) with
 * refCount shares one polling chain among all subscribers and hands late subscribers the latest
 * status. It stops polling once the last subscriber leaves.
 */
package app.fire

import api.fire.FireApi
import io.reactivex.Observable
import timber.log.Timber
import app.model3.Act
import java.util.concurrent.TimeUnit

class FireStatusObserver(private val actId: Int, private val fireApi: FireApi): StatusSource {

    companion object {
        // Used both as the polling interval and as the delay before retrying after an error
        private val RETRY_DELAY_MS = TimeUnit.MINUTES.toMillis(3)
    }

    private var timedOut = false
    private val currentStatusObservable by lazy {
        Observable.interval(0, RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
            .flatMapSingle{
                 fireApi.getAct(actId)
             }
            .takeUntil {
                timedOut
            }
            .retryWhen { it.doOnNext {
                Timber.e(it)
            }
                    .flatMap {
                        Observable.just(1).delay(RETRY_DELAY_MS, TimeUnit.MILLISECONDS).takeUntil {
                            timedOut
                        }
                    } }
            .filter { it.meta != null }
            .map { it.meta!! }
            .filter { it.broadcastStatus != null }
            .map { it.broadcastStatus!! }
            .replay(1)
            .refCount()
    }

    override fun observeStatus(): Observable<Act.BroadcastStatus> {
        return currentStatusObservable
    }
}
