/*
 * Tests the event-code entry component against the stub server. Each test builds a screen with a
 * single INPUT_CODE container, opens it in ScreenActivity, types a code and taps send. A known
 * code must store the matching space as the current server and restart into LaunchScreenActivity.
 * An unknown code must raise an alert and leave no space chosen.
 */
package app.instance.ui

import alert.AlertManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.session.ActivityNavigator
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import navigation.stack.NavigationStack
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
import ru.nnf.event.R
import testutil.StubServerRule
import testutil.idleUntil

/** Job 36: joining an event by its code restarts the app into that space. */
@RunWith(RobolectricTestRunner::class)
class InputCodeComponentTest {
    @get:Rule val server = StubServerRule()
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test. Both navigation stacks and the current server are process-wide, so
     * the null checks need a clean start. The activity list is reached by reflection on
     * ActivityNavigator's activityStack field.
     */
    @Before fun noSpaceChosen() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
        SaasServerInfoStorage.setCurrentServer(null)
    }

    /**
     * Returns right after the click; the result comes later, so callers wait with idleUntil before
     * asserting.
     */
    private fun submit(code: String): ScreenActivity {
        val screen = createScreen {
            setTemplateName("content")
            revision = 9301
            findOrCreateComponentRegion("content") { addContainer("INPUT_CODE") }
        }
        val a = Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(ctx, screen)).setup().get()
        a.findViewById<EditText>(R.id.code_input).setText(code)
        a.findViewById<View>(R.id.send_code).performClick()
        return a
    }

    @Test
    fun aKnownCodeRestartsIntoThatSpace() {
        // The padding and lower case are deliberate: the checks below still expect the space with
        // code STUB2024 and id 1.
        val a = submit(" stub2024 ")
        var next: Intent? = null
        idleUntil { next = shadowOf(a).nextStartedActivity; next != null }
        assertEquals(LaunchScreenActivity::class.java.name, next!!.component?.className)
        // the space of GET domain?code= is now the chosen one
        val chosen = SaasServerInfoStorage.getCurrentServer()!!
        assertEquals(1, chosen.id)
        assertEquals("STUB2024", chosen.eventCode)
        assertTrue(a.isFinishing)
    }

    @Test
    fun anUnknownCodeShowsTheServerErrorAndStays() {
        val alerts = mutableListOf<CharSequence?>()
        AlertManager.getOnAlertObtained.subscribe { alerts += it.text }
        val a = submit("NOPE")
        // Waiting for the send button to be enabled again, as well as for the alert, means the
        // request has ended before the negative checks run.
        idleUntil { alerts.isNotEmpty() && a.findViewById<View>(R.id.send_code).isEnabled }
        assertNull(SaasServerInfoStorage.getCurrentServer())
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
