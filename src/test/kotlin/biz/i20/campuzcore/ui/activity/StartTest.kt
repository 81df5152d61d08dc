package biz.i20.campuzcore.ui.activity

import android.content.Intent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.StubServerRule
import testutil.idleUntil
import testutil.texts

/**
 * Jobs 1-3: the program starts as Android starts it (ZalveroApplication, then the launcher
 * activity), runs the init workflow against the stand-in server and opens the first screen.
 * `mvn test -Dtest=StartTest` prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun launcherRunsInitAndOpensTheStartScreen() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(LaunchScreenActivity::class.java).setup()
        var next: Intent? = null
        idleUntil(60_000) { next = app.nextStartedActivity; next != null }
        assertEquals(ScreenActivity::class.java.name, next!!.component!!.className)

        val screen = Robolectric.buildActivity(ScreenActivity::class.java, next).setup().get()
        var texts = emptyList<String>()
        // The start screen of the stand-in data lists the program: its first event comes from
        // project/info through Realm.
        runCatching { idleUntil(30_000) { texts = texts(screen); "Opening" in texts } }
        println("First screen: " + texts.joinToString(" | "))
        assertTrue(texts.toString(), "Opening" in texts && "Main Hall" in texts)
    }

}
