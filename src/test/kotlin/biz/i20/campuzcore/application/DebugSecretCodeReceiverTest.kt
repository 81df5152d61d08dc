/*
 * Checks the dialer secret-code path. The manifest must route the SECRET_CODE broadcast to
 * ZalveroDebugSecretCodeReceiver. Calling its onReceive must then turn debug mode on, finish the
 * open activity and start LaunchScreenActivity. The setup empties the navigation stack and
 * ActivityNavigator's private activityStack, so the only open activity is the one this test
 * creates.
 */
package biz.i20.campuzcore.application

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.session.ActivityNavigator
import app.session.DebugPrefs
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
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

/** Job 9: the dialer secret code turns debug mode on and restarts the app. */
@RunWith(RobolectricTestRunner::class)
class DebugSecretCodeReceiverTest {
    @get:Rule val server = StubServerRule()

    /**
     * activityStack is private, so it is reached by reflection. If no field has that name,
     * getDeclaredField throws and every test here fails in setup.
     */
    @Before fun noOpenScreens() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
    }

    @Test
    fun secretCodeTurnsDebugOnAndRestarts() {
        val open = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ctx = RuntimeEnvironment.getApplication()
        val code = Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://33284"))
        // the manifest routes the dialer's code to the receiver
        val declared = ctx.packageManager.queryBroadcastReceivers(code, 0).map { it.activityInfo.name }
        // Exactly one receiver, this one, must match the intent; any extra match makes the list
        // comparison fail.
        assertEquals(listOf(ZalveroDebugSecretCodeReceiver::class.java.name), declared)
        // onReceive is invoked directly; the routing was already checked by the query above.
        ZalveroDebugSecretCodeReceiver().onReceive(ctx, code)

        assertTrue(DebugPrefs.isDebugMode())
        assertTrue(open.isFinishing)
        // nextStartedActivity returns the next intent started from open, or null if none, and null
        // fails the comparison.
        assertEquals(LaunchScreenActivity::class.java.name, shadowOf(open).nextStartedActivity?.component?.className)
    }
}
