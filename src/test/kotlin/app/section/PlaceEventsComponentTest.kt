/*
 * Robolectric tests that put one event query in a "content" screen, open it, and check which event
 * names show. Each test runs after the project has loaded. It builds its query from an entity in
 * the EntityStore, then polls with idleUntil until the list has loaded before it asserts. The
 * place and the section queries should both show the opening and keynote events and leave the
 * workshop out.
 */
package app.section

import accessfilter.EntityStore
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.booking.Section
import app.entity5.Query
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.place2.Venue
import app.session.ActivityNavigator
import app.init.ProjectInitWorkflow
import app.network2.ApiManager
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import navigation.stack.NavigationStack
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

/** Job 52: the events of a place or of a section, as the place and section pages embed them. */
@RunWith(RobolectricTestRunner::class)
class PlaceEventsComponentTest {
    /**
     * As a JUnit rule this wraps every test in this class, so each test talks to the same stubbed
     * server that loadProject and the screens use.
     */
    @get:Rule val server = StubServerRule()

    /**
     * The !! lookups below need the project loaded first; without it findEntity could return null
     * and the test would fail with a NullPointerException rather than an assertion.
     */
    @Before fun launched() = loadProject()

    private fun show(query: Query): Activity {
        // The region holds only the given query, so any event text the tests find or miss comes
        // from that one component.
        val screen = createScreen { setTemplateName("content"); findOrCreateComponentRegion("content") { setComponents(listOf(query)) } }
        return openScreen(screen)
    }

    @Test
    fun aPlaceListsTheEventsHeldThere() {
        val hall = EntityStore.findEntity("place", 1)!!
        val a = show(PlaceEventsComponent.forPlace(Venue(hall)))
        // This waits for one row first because the events load asynchronously; asserting straight
        // away could see an empty list and give a false negative in the next two checks.
        idleUntil { "Opening" in texts(a) }
        assertTrue("Keynote: Testing stand-ins" in texts(a))
        // the workshop is in Room B
        assertFalse("Workshop" in texts(a))
    }

    /** A one-day section's header tag shows its date and its end time. */
    @Test
    fun aSectionHeaderShowsItsEndTime() {
        val day = EntityStore.findEntity("section", 1)!!
        // Here a plain Query of the section is used with its type set by hand, not forSection, so
        // the header tag shows.
        val a = show(Query(day).apply { type = "section" })
        val end = day.getDateTimeOffset("dateEnd")
        // The pattern is built from dateEnd: an end at 9:05 gives the suffix " - 09:05", because
        // %02d pads both the hour and the minute to two digits.
        idleUntil { texts(a).any { it.endsWith(" - %02d:%02d".format(end.hour, end.minute)) } }
    }

    @Test
    fun aSectionListsItsEvents() {
        val day = EntityStore.findEntity("section", 1)!!
        val a = show(PlaceEventsComponent.forSection(Section(day)))
        idleUntil { "Opening" in texts(a) && "Keynote: Testing stand-ins" in texts(a) }
        // Checking only after both names show means the workshop's absence is not just a list that
        // hasn't finished loading.
        assertFalse("Workshop" in texts(a))
    }
}
