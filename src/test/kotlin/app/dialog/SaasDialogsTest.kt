/*
 * Checks the two replace-server dialogs on a content screen while a SaaS server is selected.
 * Pressing the positive button of the plain dialog clears the current server, starts
 * LaunchScreenActivity and finishes the screen. Pressing the neutral button of the exit variant
 * only finishes the screen, leaving server 1 selected and starting nothing.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.paging.createScreen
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
import org.robolectric.shadows.ShadowDialog
import app.instance.ui.InstanceFetcher
import testutil.StubServerRule

/** Job 38: leaving the event space resets the session; "Exit" only closes the screen. */
@RunWith(RobolectricTestRunner::class)
class SaasDialogsTest {
    @get:Rule val server = StubServerRule()
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Both the navigation lines and ActivityNavigator's private activityStack live for the whole
     * process; clearing them by reflection keeps screens from earlier tests out of this one.
     */
    @Before fun inASpace() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
        // blockingGet waits for the stub server's instance lookup, so the server is selected
        // before any screen opens.
        SaasServerInfoStorage.setCurrentServer(InstanceFetcher.getInstanceByCode("STUB2024").blockingGet())
    }

    private fun screen(): Activity = Robolectric.buildActivity(ScreenActivity::class.java,
        ScreenActivity.createIntent(ctx, createScreen { setTemplateName("content"); revision = 9305 })).setup().get()

    private fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idling the main looper runs the work the click posts, such as finishing or starting
        // activities, before the assertions look at it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun yesResetsTheSessionAndRelaunches() {
        val a = screen()
        SaasReplaceDialog.showReplaceDialog(a)
        press(DialogInterface.BUTTON_POSITIVE)
        assertNull(SaasServerInfoStorage.getCurrentServer())
        assertEquals(LaunchScreenActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun exitClosesTheScreenAndKeepsTheSpace() {
        val a = screen()
        SaasReplaceDialog.showReplaceDialogWithExit(a)
        press(DialogInterface.BUTTON_NEUTRAL)
        assertTrue(a.isFinishing)
        assertEquals(1, SaasServerInfoStorage.getCurrentServer()?.id)
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
