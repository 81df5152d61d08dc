/*
 * Tests the agenda list screens. Each test loads the project, opens a screen by its id, then idles
 * the main looper until the expected session titles show before checking anything. The first test
 * only waits for the titles. The second also reads the range bar's bounds once the list has
 * loaded.
 */
package app.agenda

import accessfilter.EntityStore
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.ResourceIds
import app.session.ActivityNavigator
import app.init.ProjectInitWorkflow
import app.network2.ApiManager
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import biz.i20.campuzcore.ui.widget.rangebar.ZalveroRangeBar
import navigation.stack.NavigationStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen
import testutil.texts

/** Job 49: the agenda list shows the event's sessions. */
@RunWith(RobolectricTestRunner::class)
class AgendaListTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    @Test
    fun theListShowsTheSessions() {
        val a = openScreen(2091)
        // The wait is the whole check: no assertion follows it, so the test passes only once all
        // three titles are present together.
        idleUntil { texts(a).containsAll(listOf("Opening", "Keynote: Testing stand-ins", "Workshop")) }
    }

    /** Job 49: a list whose hour filter sits below another of its filters shows the timeline over that filter's hours. */
    @Test
    fun theTimelineSpansANestedHourFilter() {
        val a = openScreen(2490)
        // Waiting for a session title first makes sure the list's data has arrived before the
        // bar's bounds are read.
        idleUntil { "Opening" in texts(a) }
        val bar = a.findViewById<ZalveroRangeBar>(ResourceIds.range_bar)
        // The bar must span the nested filter's hours, 8 to 20. Both bounds sit in one list, so a
        // failure shows the pair together.
        assertEquals(listOf(8f, 20f), listOf(bar.valueFrom, bar.valueTo))
    }
}
