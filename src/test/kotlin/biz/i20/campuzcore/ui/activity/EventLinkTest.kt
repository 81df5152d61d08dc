package biz.i20.campuzcore.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.launch.EventInitData
import app.session.ActivityNavigator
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
import org.robolectric.Shadows.shadowOf
import testutil.StubServerRule
import testutil.idleUntil

/** Job 5: an event link opens the entity, directly or through the splash. */
@RunWith(RobolectricTestRunner::class)
class EventLinkTest {
    @get:Rule val server = StubServerRule()

    @Before fun noOpenScreens() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
    }

    /**
     * The test expects eventId 2 and eventType "event" to come from this link.
     */
    private fun link() = Intent(Intent.ACTION_VIEW, Uri.parse("nnfevent://open/event?id=2&eventCode=STUB2024"))

    private fun nextStarted(from: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next on the
        // attempt that finds it.
        idleUntil { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun withoutASessionTheSplashStartsWithTheEvent() {
        val activity = Robolectric.buildActivity(EventActivity::class.java, link()).setup().get()
        val next = nextStarted(activity)
        assertEquals(LaunchScreenActivity::class.java.name, next.component?.className)
        val data = next.getParcelableExtra<EventInitData>("EXTRA_EVENT_DATA")!!
        assertEquals(2, data.eventId)
        assertEquals("event", data.eventType)
        assertTrue(activity.isFinishing)
    }

    /** Job 5: a link whose id is not a number opens nothing, leaves no blank screen open and does not crash the app. */
    @Test
    fun aLinkWithoutANumericIdOpensNothing() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("nnfevent://open/event?id=two&eventCode=STUB2024"))
        val activity = Robolectric.buildActivity(EventActivity::class.java, link).setup().get()
        // null means no activity was started from this one.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
