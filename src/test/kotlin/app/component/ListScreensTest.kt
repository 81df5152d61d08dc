package app.component

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.res.ResourceIds
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.openRow
import testutil.openScreen
import testutil.texts

@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** Job 39: the list menu shows the server's menu items; a tap opens the item's screen. */
    @Test
    fun theListMenuOpensAnItem() {
        val a = openScreen(2031)
        idleUntil { "Speakers" in texts(a) }
        openRow(a, "Speakers")
    }

    /** Job 41: the day tabs filter the program list; the next tab shows the next day's sessions. */
    @Test
    fun theDayTabsFilterTheList() {
        val a = openScreen(2139)
        idleUntil { "Opening" in texts(a) }
        assertFalse("Workshop" in texts(a))
        a.findViewById<View>(ResourceIds.right_zone).performClick()
        idleUntil { "Workshop" in texts(a) && "Opening" !in texts(a) }
    }

    /** Job 41: typing in the search bar narrows the list to the matching sessions. */
    @Test
    fun theSearchBarFiltersTheList() {
        val a = openScreen(2150)
        idleUntil { "Opening" in texts(a) }
        (find(a.window.decorView) { it is EditText }!! as EditText).setText("Keynote")
        idleUntil { "Keynote: Testing stand-ins" in texts(a) && "Opening" !in texts(a) }
    }

    /** Job 41: a filter block shows its bricks; a tap on one opens what it links to. */
    @Test
    fun aFilterBlockBrickOpensItsScreen() {
        val a = openScreen(2052)
        idleUntil { "Speakers" in texts(a) }
        var card: View = find(a.window.decorView) { it is TextView && it.text == "Speakers" }!!
        while (card.id != ResourceIds.card) card = card.parent as View
        card.performClick()
        assertEquals(ScreenActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /** Job 55: the current-events component lists the acts of its playlist. */
    @Test
    fun theCurrentEventsListThePlaylist() {
        val a = openScreen(2017)
        idleUntil { find(a.window.decorView) { it is RecyclerView && it.id == ResourceIds.list && it.adapter?.itemCount == 3 } != null }
    }

    /** Job 42: a section page shows its header and its tabs. */
    @Test
    fun theSectionShowsItsTabs() {
        val a = openScreen(2158)
        idleUntil { texts(a).containsAll(listOf("Information", "Events")) }
    }
}
