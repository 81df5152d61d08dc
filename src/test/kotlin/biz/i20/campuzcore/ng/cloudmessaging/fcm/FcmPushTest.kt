/*
 * Feeds hand-built RemoteMessages into ZalveroFirebaseMessagingService and reads back what
 * NotificationManager has posted. receive creates the service, attaches the application as its
 * base context by reflection and calls onMessageReceived. Each read of posted first idles the main
 * looper so queued work has run, then returns the current notifications. Each test starts with an
 * empty navigation stack.
 */
package biz.i20.campuzcore.ng.cloudmessaging.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Looper
import app.zalvero.ZalveroApplication
import biz.i20.campuzcore.ui.activity.StartTransparentActivity
import com.google.firebase.messaging.RemoteMessage
import navigation.stack.NavigationStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 11: a received FCM push becomes a notification on the "main" channel. */
@RunWith(RobolectricTestRunner::class)
class FcmPushTest {
    @Before fun noOpenScreens() = NavigationStack.lines.clear()

    /**
     * A getter rather than a stored value, so each read idles the looper again and returns the
     * current list.
     */
    private val posted: List<Notification>
        get() {
            shadowOf(Looper.getMainLooper()).idle()
            val nm = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return shadowOf(nm).allNotifications
        }

    private fun receive(vararg extras: Pair<String, String>) {
        // made by hand: Robolectric's service controller cannot reflect over the Firebase base class here
        val service = ZalveroFirebaseMessagingService()
        // attachBaseContext is protected on ContextWrapper, so it is invoked by reflection.
        // Without a base context the service's Context calls would fail.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(service, RuntimeEnvironment.getApplication())
        // Each pair becomes a string entry of the Bundle that the message is built from.
        service.onMessageReceived(RemoteMessage(Bundle().apply { extras.forEach { putString(it.first, it.second) } }))
    }

    /**
     * params is JSON. Its info is expected as the notification text, and component.entity.id as
     * the entity the tap opens.
     */
    private val eventPush = arrayOf(
        "title" to "Keynote moved",
        "params" to """{"info":"Now in hall B","component":{"entity":{"id":2,"type":"event"}}}"""
    )

    @Test
    fun entityPushIsPostedAndOpensTheEvent() {
        receive(*eventPush)
        // single() fails on zero notifications or on more than one, so a duplicate post also fails
        // the test.
        val n = posted.single()
        assertEquals("main", n.channelId)
        assertEquals("Keynote moved", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Now in hall B", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(StartTransparentActivity::class.java.name, tap.component?.className)
        // The tap intent carries the push controller as a JSON string; only entity id 2 from
        // params is checked inside it.
        assertTrue(tap.getStringExtra("EXTRA_PUSH_CONTROLLER")!!.contains("\"PARAM_ENTITY_ID\":2"))
    }

    @Test
    fun plainMessagePushShowsItsBody() {
        receive("body" to "Doors open at nine")
        assertEquals("Doors open at nine", posted.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun nothingIsPostedWhenPushesAreOff() {
        // With the local push setting off, the same push that the first test expects to be posted
        // must produce nothing.
        ZalveroApplication.localSettings().pushNotificationsEnabled = false
        receive(*eventPush)
        assertTrue(posted.isEmpty())
    }
}
