package app.map

import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen
import testutil.texts

/** The geo map and a group's page. */
@RunWith(RobolectricTestRunner::class)
class GeoMapAndGroupTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** Job 61: the map screen builds its map view and reaches the Maps SDK, which here answers that the device lacks Play services. */
    @Test
    fun theMapScreenReachesTheMapsSdk() {
        val a = openScreen(2083)
        idleUntil { texts(a).any { it.contains("Google Play services") } }
    }

    /** Job 63: the group's page shows the group that groups/{id} gives, its tabs and its members from groups/{id}/users. */
    @Test
    fun theGroupPageShowsTheGroup() {
        val a = openScreen(2100)
        idleUntil { texts(a).containsAll(listOf("Participants", "Everyone at the event.", "Activity", "Speaker Boris", "Visitor Vera")) }
    }
}
