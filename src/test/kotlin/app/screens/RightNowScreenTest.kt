/*
 * Before each test, rewrites the start and end times of three stored events so that only event 3
 * spans the current moment, then loads the project; the test opens the built current-events screen
 * and expects only the workshop's title.
 */
package app.screens

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.action2.ScreenBuilder
import app.session.ActivityNavigator
import app.init.ProjectInitWorkflow
import app.network2.ApiManager
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.gson.JsonObject
import navigation.stack.NavigationStack
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** Job 55: the "right now" screen lists the events going on at this moment. */
@RunWith(RobolectricTestRunner::class)
class RightNowScreenTest {
    @get:Rule val server = StubServerRule()

    @Before fun onlyTheWorkshopIsOnNow() {
        val now = System.currentTimeMillis() / 1000
        // Times are Unix seconds: with now = 10000, event 1 runs 2800–6400 and event 2 runs
        // 6400–9400, both already over, while event 3 runs 9400–13000 and covers now.
        for ((id, from, to) in listOf(Triple(1, now - 7200, now - 3600), Triple(2, now - 3600, now - 600), Triple(3, now - 600, now + 3000))) {
            val event = storeCall("get", "event", id) as JsonObject
            event.addProperty("dateStart", from)
            event.addProperty("dateEnd", to)
        }
        // The store edits come before loadProject, so what it loads already carries the new times.
        loadProject()
    }

    @Test
    fun onlyTheCurrentEventIsListed() {
        val screen = ScreenBuilder.createCurrentEventsListScreen()
        val a = openScreen(screen)
        idleUntil { "Workshop" in texts(a) }
        // These checks follow the wait for Workshop, so the absent titles are tested only once the
        // list has content.
        assertFalse("Opening" in texts(a))
        assertFalse("Keynote: Testing stand-ins" in texts(a))
    }
}
