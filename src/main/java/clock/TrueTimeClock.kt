package clock

import b40.h_2
import b40.r_2
import com.instacart.library.truetime.e_2
import com.instacart.library.truetime.f_2
import qa0.a_2
import java.util.Date
import java.util.concurrent.TimeUnit

internal class TrueTimeClock : TimeSource {
    init {
        // Sync is set up only while e_2.e() is false, the same check isTrueTimeReady uses.
        if (!e_2.e()) h_2
            .F(1)
            .L()
            .X(c50.a_2.b())
            .w { syncTrueTime(it) }
            .o{ logSyncError(it) }
            .Q { withFallback(it) }
            .Z(1)
            .H(c50.a_2.a())
            .L()
            .T({ logTime(it) }, gb0.a_2::g) { logCompleted() }
            .f()
    }

    private fun syncTrueTime(it: Int): a_2<Date> {
        val timeInitializationRx = f_2.q()
        return timeInitializationRx
            .x(TimeUnit.SECONDS.toMillis(5).toInt())
            .y(3)
            .u("0.pool.ntp.org")
            .M()
    }

    private fun logSyncError(e: Throwable) {
        gb0.a_2.g(e)
    }

    private fun withFallback(it: h_2<Throwable>): a_2<*> = it.w { fallbackTime(it) }

    private fun fallbackTime(it: Throwable): a_2<*> = h_2
        .F(1)
        .j(10, TimeUnit.SECONDS)
        .L()

    private fun logTime(date: Date) {
        gb0.a_2.i("Got time: %d", date.time)
    }

    private fun logCompleted() {
        gb0.a_2.d("completed")
    }

    /**
     * true reads the TrueTime date, false the system clock; both give epoch milliseconds.
     */
    private fun nowOrSystem(it: Boolean) = if(it) e_2.f().time else System.currentTimeMillis()

    private fun isTrueTimeReady(it: Int) = e_2.e()

    // Uses the system clock when TrueTime is not ready or does not answer within 16 ms
    val currentMillis: Long get() =
        r_2.q0(1)
            .r0 { isTrueTimeReady(it) }
            .X0(c50.a_2.b())
            .j1(16, TimeUnit.MILLISECONDS, r_2.q0(false))
            .r0 { nowOrSystem(it) }
            .f() as Long

    /**
     * Truncates toward zero: 1999 ms gives 1 second.
     */
    override fun unixSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(currentMillis)
}
