package app.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.res.AppResources
import app.res.ResourceIds
import app.session.ActivityNavigator
import biz.i20.campuzcore.ui.widget.rangebar.ZalveroRangeBar
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.storeField
import testutil.tapText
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

    /** Job 39: the start screen carries the hamburger menu; its button opens the drawer, whose item opens its screen. */
    @Test
    fun theHamburgerMenuOpensAnItem() {
        ActivityNavigator.showMenuScreen(openScreen(2082))
        val home = Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val button = { find(home.window.decorView) { it is ImageView && it.drawable?.let { d -> shadowOf(d).createdFromResId } == AppResources.menu_icon } }
        idleUntil { button() != null }
        button()!!.performClick()
        // the drawer slides open as frames are drawn, which Robolectric leaves to the test
        val drawer = home.findViewById<DrawerLayout>(ResourceIds.drawer)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); drawer.computeScroll(); "Speakers" in texts(home) }
        openRow(home, "Speakers")
    }

    /** Job 39: a project whose menu type is the tab bar shows its first items as tabs and the rest under More; a tab opens its screen. */
    @Test
    fun theTabBarOpensAnItem() {
        (storeField("project") as JsonObject).getAsJsonObject("settings").getAsJsonObject("menu").addProperty("type", "tab_bar")
        loadProject()
        ActivityNavigator.showMenuScreen(openScreen(2082))
        val home = Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val tabs = find(home.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        assertEquals(listOf("Home", "Program", "My schedule", "Speakers", "More"), (0 until tabs.menu.size()).map { "${tabs.menu.getItem(it).title}" })
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val program = Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleUntil { "Opening" in texts(program) }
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

    /** Job 41: day tabs that take no dates from the content still open. */
    @Test
    fun dayTabsWithoutContentDatesOpen() {
        val a = openScreen(createScreen {
            setTemplateName("content")
            findOrCreateComponentRegion("content") { addContainer("date_changer") }
        })
        idleUntil { a.findViewById<View>(ResourceIds.right_zone)?.isShown == true }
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

    /** Job 41: the filter screen offers the places as options; Apply publishes the pick and closes the screen. */
    @Test
    fun theFilterAppliesAPickedOption() {
        val a = openScreen(2026)
        idleUntil { "Main Hall" in texts(a) && "Room B" in texts(a) }
        tapText(a.window.decorView, "Main Hall")
        a.findViewById<View>(ResourceIds.apply_btn).performClick()
        assertTrue(a.isFinishing)
    }

    /** Job 41: the timeline spans its hours; narrowing it to 9-10 h leaves the sessions of that hour. */
    @Test
    fun theTimelineNarrowsTheList() {
        val a = openScreen(2001)
        idleUntil { "Workshop" in texts(a) }
        val bar = a.findViewById<ZalveroRangeBar>(ResourceIds.range_bar)
        assertEquals(listOf(9f, 21f), bar.values)
        bar.values = listOf(9f, 10f)
        idleUntil { "Opening" in texts(a) && "Workshop" !in texts(a) }
    }

    /** Job 55: the current-events component lists the acts of its playlist. */
    @Test
    fun theCurrentEventsListThePlaylist() {
        val a = openScreen(2017)
        idleUntil { find(a.window.decorView) { it is RecyclerView && it.id == ResourceIds.list && it.adapter?.itemCount == 3 } != null }
    }

    /** Job 55: an act whose room runs an event with no colour or icon (on it, its place or its term) shows that event. */
    @Test
    fun theCurrentEventsShowAnUncolouredEvent() {
        val now = System.currentTimeMillis() / 1000
        storeCall("create", "event", JsonParser.parseString("""{"name":"Lightning talks","dateStart":${now - 600},"dateEnd":${now + 3000},"relationships":[{"type":"place","identifiers":[1]}]}"""))
        loadProject()
        val a = openScreen(2017)
        idleUntil { "Lightning talks, Main Hall" in texts(a) }
    }

    /** Job 42: a list served from its url refreshes on a pull: an event renamed meanwhile shows its new name. */
    @Test
    fun aPullRefreshesTheServedList() {
        val a = openScreen(2160)
        idleUntil { "Opening" in texts(a) }
        storeCall("update", "event", 1, JsonObject().apply { addProperty("name", "Opening night") })
        val refresher = find(a.window.decorView) { it is SwipeRefreshLayout && it.isEnabled } as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresher) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { "Opening night" in texts(a) }
    }

    /** Job 42: a paged list (the news feed) shows its first page and loads the next one when scrolled to its end. */
    @Test
    fun aPagedListLoadsItsNextPage() {
        repeat(23) { storeCall("create", "news", JsonObject().apply { addProperty("name", "Note $it"); addProperty("publicationStatus", "published") }) }
        val a = openScreen(2192)
        val list = { find(a.window.decorView) { it is RecyclerView && (it.adapter?.itemCount ?: 0) >= 20 } as RecyclerView? }
        idleUntil { list() != null }
        assertEquals(20, list()!!.adapter!!.itemCount)
        list()!!.scrollToPosition(19)
        idleUntil { list()!!.adapter!!.itemCount == 25 }
    }

    /** Job 42: a section page shows its header and its tabs. */
    @Test
    fun theSectionShowsItsTabs() {
        val a = openScreen(2158)
        idleUntil { texts(a).containsAll(listOf("Information", "Events")) }
    }

    /** Job 42: a section header placed on a screen shows its entity's title. */
    @Test
    fun theSectionHeaderShowsItsTitle() {
        assertTrue("Morning sessions" in texts(openScreen(2005)))
    }
}
