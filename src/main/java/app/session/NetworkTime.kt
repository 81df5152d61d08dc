/*
 * Gives the current time in milliseconds or seconds from TrueTime, using the device clock instead
 * when TrueTime is slow or fails. Each value is computed on demand with a blocking call.
 */
package app.session

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.instacart.library.truetime.TrueTimeRx
import java.util.concurrent.TimeUnit

object NetworkTime {
    val instance get() = this

    fun getTrueTimeSeconds() = currentTrueTimeSeconds()

    // Falls back to the device clock if TrueTime does not answer within 16 ms or fails.
    @JvmStatic
    fun currentTrueTimeMillis(): Long {
        // Reads TrueTime on an io thread and blocks the caller for the first value, which comes
        // from TrueTime, the timeout fallback or the error fallback.
        return Observable.just(1)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(::trueTimeNow)
            .observeOn(Schedulers.newThread())
            .timeout(16, TimeUnit.MILLISECONDS,
                Observable.fromCallable(::systemMillis))
            .onErrorResumeNext(::fallbackToSystemTime)
            .blockingFirst()!!
    }

    private fun trueTimeNow(it: Int) = TrueTimeRx.now()!!.time!!

    private fun systemMillis() = System.currentTimeMillis()

    private fun fallbackToSystemTime(it: Throwable) = Observable.just(systemMillis())!!

    /**
     * The conversion truncates, so 1999 ms gives 1 s.
     */
    fun currentTrueTimeSeconds(): Long {
        return TimeUnit.MILLISECONDS.toSeconds(currentTrueTimeMillis())
    }

}
