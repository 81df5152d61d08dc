package testutil

import android.os.Looper
import android.provider.Settings
import app.widget.factory.CompositeComponentFactory
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Starts the stand-in server, with fresh data, on the port that the app's assets/keys.json names
 * (system property stub.port, else 18080) before each test, and stops it after. The device gets
 * the Android id that a real one always has (the app sends it as its fingerprint).
 */
class StubServerRule : ExternalResource() {
    override fun before() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5a1e7f00d00d0001")
        // Each test's Application registers its component factory once more in the process-wide
        // CompositeComponentFactory, which builds every component with each of them: this test's alone stays.
        val factories = CompositeComponentFactory::class.java.getDeclaredField("factories").apply { isAccessible = true }.get(null) as MutableList<*>
        while (factories.size > 1) factories.removeAt(0)
        StubServer.start(port)
    }

    /** First lets requests still on their way get their answers to the app while it runs, so none fails after the test. */
    override fun after() {
        val end = System.currentTimeMillis() + 300
        idleUntil { System.currentTimeMillis() > end }
        StubServer.stop()
    }

    companion object {
        val port: Int = System.getProperty("stub.port", "18080").toInt()
    }
}

/**
 * Runs the main looper until [done] holds, giving background threads (network, Rx schedulers)
 * time to post their results; fails after [timeoutMs].
 */
fun idleUntil(timeoutMs: Long = 60_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
