package app.component

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.instance.ui.InstanceFetcher
import app.session.SessionManager
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.nnf.event.R
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.saasMode
import testutil.texts

/** Job 37: the stand-in's "Closed Summit" space keeps its content behind its event code. */
@RunWith(RobolectricTestRunner::class)
class EventCodeGateTest {
    @get:Rule val server = StubServerRule()
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Before fun inTheClosedSpace() {
        saasMode()
        SaasServerInfoStorage.setCurrentServer(InstanceFetcher.getInstanceByCode("SUMMIT26").blockingGet())
        loadProject()
        // no code entered yet on this device (the manager outlives a test's preferences)
        SessionManager.instance.enteredCode = ""
    }

    private fun next(): ScreenActivity {
        var next: Intent? = null
        idleUntil(30_000) { next = app.nextStartedActivity; next != null }
        return Robolectric.buildActivity(ScreenActivity::class.java, next).setup().get()
    }

    /** The app's start opens the code screen instead of the content. */
    private fun submit(code: String): ScreenActivity {
        Robolectric.buildActivity(LaunchScreenActivity::class.java).setup()
        val gate = next()
        assertTrue(texts(gate).toString(), "Enter code" in texts(gate))
        gate.findViewById<EditText>(R.id.code_input).setText(code)
        gate.findViewById<TextView>(R.id.send_code).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return gate
    }

    /** Job 37: the space's code opens its content (the start screen's program). */
    @Test
    fun theEventCodeOpensTheContent() {
        submit(" SUMMIT26 ")
        val content = next()
        idleUntil { "Opening" in texts(content) }
    }

    /** Job 37: a wrong code is refused and nothing opens. */
    @Test
    fun aWrongCodeIsRefused() {
        submit("STUB2024")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).toString(), "The event code is wrong" in texts(dialog.window!!.decorView))
        assertNull(app.nextStartedActivity)
        assertEquals("", SessionManager.instance.enteredCode)
    }
}
