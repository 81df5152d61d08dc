/*
 * Robolectric tests checking that messages reach the user as dialogs. In the first test, an
 * ACTION_TYPE_MESSAGE action handled on an open ScreenActivity shows a dialog with its
 * PARAM_MESSAGE text. In the second, a push tapped through StartTransparentActivity while no
 * screen is open is stored in EntityStore, shown once a screen opens, and then gone from the
 * store. openScreen drives ActionHandler with a "next" action from a bare host activity, finds the
 * started intent for the requested screen, and builds the ScreenActivity from it. shownMessage
 * pumps the main looper through idleUntil until the newest dialog is showing and returns its text.
 */
package ui.message

import accessfilter.EntityStore
import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import app.action.ActionHandler
import app.entity5.ActionObject
import app.entity5.Screen
import app.paging.createScreen
import app.paging.setTemplateName
import app.push2.SimpleMessageAction
import app.session.ActivityNavigator
import biz.i20.campuzcore.ui.activity.StartTransparentActivity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import navigation.stack.NavigationStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import search2.FilterRegistry
import testutil.StubServerRule
import testutil.idleUntil

/** Job 14: message actions and queued push messages appear as dialogs. */
@RunWith(RobolectricTestRunner::class)
class ScreenMessageTest {
    @get:Rule val server = StubServerRule()

    @Before fun noOpenScreens() {
        // Both lists are held across tests in the process, so a screen still listed from an
        // earlier test would count as open.
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
    }

    /** Opens a screen the way a "next" action does and creates its ScreenActivity. */
    private fun openScreen(id: Int): ScreenActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The revision marks this screen, so its intent can be picked out of everything the host
        // started.
        val target = createScreen { setTemplateName("content"); revision = id }
        ActionHandler.handleAction(host, ActionObject().apply { type = "next"; this.target = target })
        // nextStartedActivity hands out each started intent once and gives null when none is left,
        // which ends generateSequence; first throws NoSuchElementException if no intent resolves
        // through FilterRegistry to a Screen with this revision.
        val intent = generateSequence { shadowOf(host).nextStartedActivity }.first {
            (FilterRegistry.getFilter(it.getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0)) as? Screen)?.revision == id
        }
        return Robolectric.buildActivity(ScreenActivity::class.java, intent).setup().get()
    }

    private fun shownMessage(): String {
        var dialog: Dialog? = null
        // The lambda keeps the latest dialog so it can be read after the wait; if none is showing
        // within idleUntil's default 60 seconds, the test fails.
        idleUntil { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
        return dialog!!.findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun messageActionShowsADialog() {
        val screen = openScreen(9201)
        ActionHandler.handleAction(screen, ActionObject().apply {
            type = "ACTION_TYPE_MESSAGE"
            putValue("PARAM_TITLE", "Hall change")
            putValue("PARAM_MESSAGE", "Keynote is in hall B")
        })
        assertEquals("Keynote is in hall B", shownMessage())
    }

    @Test
    fun tappedPushMessageWaitsForTheNextScreen() {
        val ctx = RuntimeEnvironment.getApplication()
        val push = SimpleMessageAction("Hall change", "Keynote is in hall B", null, null, null, null)
        // tapped while no screen is open: kept for later
        Robolectric.buildActivity(StartTransparentActivity::class.java, StartTransparentActivity.createIntent(ctx, push)).setup()
        // Pumps the looper until the tapped push has been stored, so the screen opened next finds
        // it waiting.
        idleUntil { EntityStore.findPushAction() != null }

        openScreen(9202)
        assertEquals("Keynote is in hall B", shownMessage())
        // Showing the message has also taken the push out of EntityStore.
        assertNull(EntityStore.findPushAction())
    }
}
