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
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen
import testutil.texts
import biz.i20.campuzcore.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView
import org.threeten.bp.LocalDate

/** Job 53: the calendar shows the events of the picked day (today at first). */
@RunWith(RobolectricTestRunner::class)
class CalendarComponentTest {
    @get:Rule val server = StubServerRule()

    /**
     * Runs before each test, so every test starts from a freshly loaded project.
     */
    @Before fun launched() = loadProject()

    @Test
    fun todayIsPickedAndOnlyTodaysEventsShow() {
        val a = openScreen(2078) // calendar
        idleUntil { texts(a).containsAll(listOf("Opening", "Keynote: Testing stand-ins")) }
        // the workshop is tomorrow
        assertFalse("Workshop" in texts(a))
    }

    @Test
    fun pickingTomorrowShowsTomorrowsEvents() {
        val a = openScreen(2078)
        idleUntil { "Opening" in texts(a) }
        val calendar = find(a.window.decorView) { it is ZalveroCalendarView }!!
        // Day cells show only the day of the month, so if today is 31 March, the label to find is
        // "1".
        val tomorrow = LocalDate.now().plusDays(1).dayOfMonth.toString()
        // isShown limits the match to visible cells, so a cell with the same number that is not on
        // screen is passed over.
        val day = find(calendar) { it is TextView && it.isShown && it.text.toString() == tomorrow }!!
        // The label itself may have no listener, so the test walks up to the first parent that has
        // one. first throws if no parent has a listener.
        generateSequence(day) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Both conditions must hold together, so the test passes only after the list has really
        // switched days.
        idleUntil { "Workshop" in texts(a) && "Opening" !in texts(a) }
    }

}
