package app.map

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import app.R
import accessfilter.EntityStore
import app.polygon.PolygonImageView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.find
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

    /** Job 62: the indoor map opens the first floor's plan; a searched room is selected, a tapped room shows its snippet, and the room picker switches to the other floor. */
    @Test
    fun theIndoorMapFindsARoomAndSwitchesTheFloor() {
        val a = openScreen(2036)
        val plan = find(a.window.decorView) { it is PolygonImageView } as PolygonImageView
        idleUntil { "Expo level 1" in texts(a) && plan.isReady }
        a.findViewById<View>(R.id.search_btn).performClick()
        a.findViewById<EditText>(R.id.search_input).setText("Hall B")
        idleUntil { plan.mVisiblePolygon?.points?.firstOrNull()?.x == 55f }
        val p = plan.sourceToViewCoord(plan.sWidth * 0.7f, plan.sHeight * 0.25f)!!
        val t = SystemClock.uptimeMillis()
        plan.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0))
        plan.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0))
        idleUntil { "Hall B" in texts(a) }
        a.findViewById<View>(R.id.component_indoor_change_room).performClick()
        idleUntil { a.supportFragmentManager.findFragmentByTag("selectRoom") != null }
        val picker = (a.supportFragmentManager.findFragmentByTag("selectRoom") as DialogFragment).dialog!!.window!!.decorView
        (find(picker) { it is RadioButton && it.text == "Expo level 2" } as RadioButton).performClick()
        idleUntil { "Expo level 2" in texts(a) }
    }

    /** A room written back to the store keeps its floor as parent, so the indoor map can still climb to the floor. */
    @Test
    fun aStoredRoomKeepsItsFloor() {
        val hall = EntityStore.findEntity("place", 6)!!
        EntityStore.executeInRealm { hall.toRealmModel(it) }
        assertEquals(3, EntityStore.findEntity("place", 6)!!.getParent()?.id)
    }

    /** Job 63: the group's page shows the group that groups/{id} gives, its tabs and its members from groups/{id}/users. */
    @Test
    fun theGroupPageShowsTheGroup() {
        val a = openScreen(2100)
        idleUntil { texts(a).containsAll(listOf("Participants", "Everyone at the event.", "Activity", "Speaker Boris", "Visitor Vera")) }
    }
}
