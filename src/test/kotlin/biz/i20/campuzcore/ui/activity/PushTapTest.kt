/*
 * Starts StartTransparentActivity as a tap on a push notification would, with no user session. It
 * checks that LaunchScreenActivity is started flagged as coming from a push, that posted
 * notifications are cleared, and that the push action is cached in EntityStore for the splash. tap
 * posts an unrelated notification first so the clearing can be seen. It then builds the intent
 * from a PushRedirectToEntityAction for event 2.
 */
package biz.i20.campuzcore.ui.activity

import accessfilter.EntityStore
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.push2.PushRedirectToEntityAction
import app.session.ActivityNavigator
import navigation.stack.NavigationStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.StubServerRule
import testutil.idleUntil

/** Job 8: tapping a push opens its target, or caches it and starts the splash. */
@RunWith(RobolectricTestRunner::class)
class PushTapTest {
    @get:Rule val server = StubServerRule()

    @Before fun noOpenScreens() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
    }

    /**
     * Getters, so each use asks the current application for its objects.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val notifications get() = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Taps the notification of a push about event 2. */
    private fun tap(): Activity {
        // Posted before the tap, so an empty list afterwards shows the tap cancelled an existing
        // notification.
        notifications.notify(7, Notification.Builder(ctx, "main").setContentTitle("older").build())
        val push = PushRedirectToEntityAction("Keynote moved", "Now in hall B", 2, "event")
        val intent = StartTransparentActivity.createIntent(ctx, push)
        return Robolectric.buildActivity(StartTransparentActivity::class.java, intent).setup().get()
    }

    private fun nextStarted(from: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next on the
        // attempt that finds it.
        idleUntil { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun withoutASessionTheActionIsKeptForTheSplash() {
        val activity = tap()
        val next = nextStarted(activity)
        assertEquals(LaunchScreenActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("EXTRA_FROM_PUSH", false))
        // The notification posted in tap must have been cancelled, leaving none.
        assertEquals(0, shadowOf(notifications).allNotifications.size)
        // the splash finds the cached push action
        assertEquals(2, EntityStore.findPushAction()?.target?.entity?.id)
    }
}
