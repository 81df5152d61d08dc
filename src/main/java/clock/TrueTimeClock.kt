/*
 * Provides Unix time from TrueTime once it has synced over NTP, and from the system clock until
 * then. Constructing it starts a one-shot background sync, and readers never wait on that sync
 * longer than a short timeout.
 */
package clock

import io.reactivex.Flowable
import io.reactivex.Observable
import com.instacart.library.truetime.TrueTime
import com.instacart.library.truetime.TrueTimeRx
import org.reactivestreams.Publisher
import java.util.Date
import java.util.concurrent.TimeUnit

internal class TrueTimeClock : TimeSource {
    init {
        // Sync is set up only while TrueTime.isInitialized() is false, the same check isTrueTimeReady uses.
        if (!TrueTime.isInitialized()) Flowable
            .just(1)
            .onBackpressureDrop()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { syncTrueTime(it) }
            .doOnError{ logSyncError(it) }
            .retryWhen { withFallback(it) }
            .take(1)
            .observeOn(io.reactivex.schedulers.Schedulers.computation())
            .onBackpressureDrop()
            .subscribe({ logTime(it) }, timber.log.Timber::e) { logCompleted() }
            .isDisposed()
    }

    /**
     * Each attempt builds a fresh TrueTimeRx that tries the NTP pool up to 3 times with a 5000 ms
     * connection timeout; the argument is not used.
     */
    private fun syncTrueTime(it: Int): Publisher<Date> {
        val timeInitializationRx = TrueTimeRx.build()
        return timeInitializationRx
            .withConnectionTimeout(TimeUnit.SECONDS.toMillis(5).toInt())
            .withRetryCount(3)
            .initializeRx("0.pool.ntp.org")
            .toFlowable()
    }

    private fun logSyncError(e: Throwable) {
        timber.log.Timber.e(e)
    }

    /**
     * After each error, waits 10 seconds and then resubscribes, with no limit on attempts, so the
     * sync repeats until one succeeds and take(1) ends it.
     */
    private fun withFallback(it: Flowable<Throwable>): Publisher<*> = it.flatMap { fallbackTime(it) }

    private fun fallbackTime(it: Throwable): Publisher<*> = Flowable
        .just(1)
        .delay(10, TimeUnit.SECONDS)
        .onBackpressureDrop()

    private fun logTime(date: Date) {
        timber.log.Timber.i("Got time: %d", date.time)
    }

    private fun logCompleted() {
        timber.log.Timber.d("completed")
    }

    /**
     * True means TrueTime is ready and its time is used; false, including the timeout's fallback
     * value, uses System.currentTimeMillis().
     */
    private fun nowOrSystem(it: Boolean) = if(it) TrueTime.now().time else System.currentTimeMillis()

    private fun isTrueTimeReady(it: Int) = TrueTime.isInitialized()

    // Uses the system clock when TrueTime is not ready or does not answer within 16 ms
    val currentMillis: Long get() =
        Observable.just(1)
            .map { isTrueTimeReady(it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .timeout(16, TimeUnit.MILLISECONDS, Observable.just(false))
            .map { nowOrSystem(it) }
            .blockingFirst() as Long

    /**
     * Truncates, so 1999 ms gives 1 second.
     */
    override fun unixSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(currentMillis)
}
