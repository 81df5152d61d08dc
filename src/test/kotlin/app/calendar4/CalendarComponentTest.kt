package app.calendar4

import accessfilter.EntityStore
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import testutil.idleUntil
import biz.i20.campuzcore.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView
import org.threeten.bp.LocalDate

/** Job 53: the calendar shows the events of the picked day (today at first). */
@RunWith(RobolectricTestRunner::class)
class CalendarComponentTest {
    @get:Rule val server = StubServerRule()

    /** The app starts as Android starts it and loads the event's project from the server. */
    @Before fun launched() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
        // the project load the launch screen runs: project/info parsed into the local store
        // the etags of an earlier test's load live on in the process; this test's store is empty
        ApiManager.getInstance().clearAllEtags()
        var loaded = false
        var failure: Throwable? = null
        ProjectInitWorkflow(ZalveroServerInfoStorage.serverInfoModel).init().subscribe({ loaded = true }, { failure = it })
        idleUntil(60_000) { loaded || failure != null }
        failure?.let { throw it }
    }

    /** Opens the project's screen [screenId] as a menu item or action does. */
    private fun open(screenId: Int): ScreenActivity =
        Robolectric.buildActivity(ScreenActivity::class.java,
            ScreenActivity.createIntent(RuntimeEnvironment.getApplication(), EntityStore.findById(screenId)!!)).setup().get()

    private fun texts(a: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        return out
    }

    @Test
    fun todayIsPickedAndOnlyTodaysEventsShow() {
        val a = open(2078) // calendar
        idleUntil { texts(a).containsAll(listOf("Opening", "Keynote: Testing stand-ins")) }
        // the workshop is tomorrow
        assertFalse("Workshop" in texts(a))
    }

    @Test
    fun pickingTomorrowShowsTomorrowsEvents() {
        val a = open(2078)
        idleUntil { "Opening" in texts(a) }
        val calendar = find(a.window.decorView) { it is ZalveroCalendarView }!!
        val tomorrow = LocalDate.now().plusDays(1).dayOfMonth.toString()
        val day = find(calendar) { it is TextView && it.isShown && it.text.toString() == tomorrow }!!
        generateSequence(day) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { "Workshop" in texts(a) && "Opening" !in texts(a) }
    }

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }
}
