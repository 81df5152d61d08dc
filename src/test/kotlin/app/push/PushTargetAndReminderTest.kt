package app.push

import accessfilter.EntityStore
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.calendar2.CompositeSyncController
import app.push2.ChannelMessagePush
import app.push2.PushMessage
import biz.i20.campuzcore.ui.activity.StartTransparentActivity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import io.reactivex.Single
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
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.texts

/** Jobs 13 and 15: a tapped push opens its target; a scheduled event's reminder alarm posts a notification. */
@RunWith(RobolectricTestRunner::class)
class PushTargetAndReminderTest {
    @get:Rule val server = StubServerRule()

    @Before fun loggedIn() {
        loadProject()
        login("boris@example.org", "secret2")
    }

    private val ctx get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Taps the notification of [push] while a screen of the app is open. */
    private fun tap(push: PushMessage): Activity {
        openScreen(200)
        return Robolectric.buildActivity(StartTransparentActivity::class.java, StartTransparentActivity.createIntent(ctx, push)).setup().get()
    }

    /** Gives the app's requests two seconds to come back. */
    private fun settle() {
        val end = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun <T : Any> await(single: Single<T>): T {
        var out: T? = null
        single.subscribe({ out = it }, { throw it })
        idleUntil { out != null }
        return out!!
    }

    /** Job 13: a channel push opens that channel's screen with the channel from channel/list. */
    @Test
    fun aChannelPushOpensTheChannel() {
        val tapped = tap(ChannelMessagePush.create(1))
        var next: Intent? = null
        idleUntil { next = shadowOf(tapped).nextStartedActivity; next != null }
        val channel = Robolectric.buildActivity(ScreenActivity::class.java, next).setup().get()
        idleUntil { "General chat" in texts(channel) }
    }

    /** Job 13: a push about a channel the server does not list opens nothing and leaves no invisible screen open. */
    @Test
    fun aPushForAnUnknownChannelOpensNothing() {
        val tapped = tap(ChannelMessagePush.create(99))
        settle()
        assertNull(shadowOf(tapped).nextStartedActivity)
        assertTrue(tapped.isFinishing)
    }

    /** Job 15: adding an event to the schedule sets its alarm, which posts the reminder when it fires. */
    @Test
    fun theReminderIsPostedWhenTheAlarmFires() {
        val workshop = EntityStore.findEntity("event", 3)!!
        assertTrue(await(CompositeSyncController.create(null).registerEvent(workshop)))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals((workshop.getDateTimeOffset("dateStart").toEpochSecond() - 600) * 1000, alarm.triggerAtTime)

        alarm.operation!!.send()
        idleUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("Workshop", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    /** Job 15: once the event is removed from the schedule its alarm is cancelled, and a late one posts nothing. */
    @Test
    fun noReminderOnceTheEventIsRemoved() {
        val workshop = EntityStore.findEntity("event", 3)!!
        val schedule = CompositeSyncController.create(null)
        await(schedule.registerEvent(workshop))
        val late = alarms.scheduledAlarms.single().operation!!
        await(schedule.unregisterEvent(workshop))
        assertTrue(alarms.scheduledAlarms.isEmpty())

        late.send()
        settle()
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
