/*
 * Follows a "fragment created" broadcast to its notification and back. The broadcast goes to the
 * app's own package, the main looper is idled so the receiver runs, and the single posted
 * notification is checked for channel and title. The notification's content intent is then
 * broadcast, as a tap would deliver it. SynopsisStore must then hold the stream id, start time and
 * message from the first broadcast.
 */
package biz.i20.campuzcore.ng.engine.component.createsynopsiscomponent

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import synopsis.SynopsisStore
import testutil.StubServerRule
import app.session.ActivityNavigator
import navigation.stack.NavigationStack

/** Job 16: "fragment created" posts a notification; tapping it keeps the fragment. */
@RunWith(RobolectricTestRunner::class)
class FragmentCreatedNotificationTest {
    @get:Rule val server = StubServerRule()

    /**
     * Clears the process-wide navigation stack and, by reflection, ActivityNavigator's private
     * activityStack before the test.
     */
    @Before fun noOpenScreens() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
    }

    @Test
    fun tapOnTheNotificationSavesTheFragment() {
        val ctx = RuntimeEnvironment.getApplication()
        // setPackage limits delivery to the app's own receivers. The three extras are what the
        // saved fragment must carry back.
        ctx.sendBroadcast(Intent("ACTION_FRAGMENT_CREATED").setPackage(ctx.packageName)
            .putExtra("EXTRA_STREAM_ID", 7).putExtra("EXTRA_START_TIME", 1_700_000_000L)
            .putExtra("EXTRA_STREAM_MESSAGE", "Best moment"))
        // Broadcast delivery runs on the main looper, so nothing is posted until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()

        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val n = shadowOf(nm).allNotifications.single()
        assertEquals("fragment_created", n.channelId)
        assertEquals(ctx.getString(res.R.string.your_fragment_created), n.extras.getString(Notification.EXTRA_TITLE))

        // the tap delivers the notification's broadcast
        ctx.sendBroadcast(shadowOf(n.contentIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // takeFragment returns the fragment the tap saved; the !! fails the test when none was
        // saved.
        val saved = SynopsisStore.instance.takeFragment()!!
        assertEquals(7, saved.streamId)
        assertEquals(1_700_000_000L, saved.startTime)
        assertEquals("Best moment", saved.message)
    }
}
