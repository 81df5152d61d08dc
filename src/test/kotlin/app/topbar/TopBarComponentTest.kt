package app.topbar

import android.view.View
import android.widget.TextView
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.session.ActivityNavigator
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import navigation.stack.NavigationStack
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.nnf.event.R
import testutil.StubServerRule

/** Job 40: the top bar shows the screen's title; a screen with nothing before it gets no back button. */
@RunWith(RobolectricTestRunner::class)
class TopBarComponentTest {
    @get:Rule val server = StubServerRule()

    @Before fun noOpenScreens() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
    }

    /** The top bar of the screen shown now. */
    private fun bar(host: ScreenActivity): View = host.currentComponent.topBar!!.view!!

    @Test
    fun theTitleShowsAndALoneScreenHasNoBackButton() {
        val screen = createScreen {
            setTemplateName("content")
            revision = 9201
            findOrCreateComponentRegion("topbar") { addContainer("topbar") { setValue("name", "Agenda") } }
        }
        val host = Robolectric.buildActivity(ScreenActivity::class.java,
            ScreenActivity.createIntent(RuntimeEnvironment.getApplication(), screen)).setup().get()
        assertEquals("Agenda", bar(host).findViewById<TextView>(R.id.component_top_bar_title).text.toString())
        // a lone screen of its line has no back button
        assertEquals(View.GONE, bar(host).findViewById<View>(R.id.nav_btn).visibility)
    }
}
