package app.topbar

import android.view.View
import android.widget.TextView
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import ru.nnf.event.R
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen

/**
 * Job 40: the top bar of a screen of the stand-in data shows its title, and its background image
 * (none in the data) loads as a blank without a Glide failure; a screen with nothing before it
 * gets no back button.
 */
@RunWith(RobolectricTestRunner::class)
class TopBarComponentTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** The top bar of the screen shown now. */
    private fun bar(host: ScreenActivity): View = host.currentComponent.topBar!!.view!!

    @Test
    fun theTitleShowsAndALoneScreenHasNoBackButton() {
        val host = openScreen(2001)
        assertEquals("Stub Event", bar(host).findViewById<TextView>(R.id.component_top_bar_title).text.toString())
        // a lone screen of its line has no back button
        assertEquals(View.GONE, bar(host).findViewById<View>(R.id.nav_btn).visibility)
        val end = System.currentTimeMillis() + 1500
        idleUntil { System.currentTimeMillis() > end }
        // the list's rows without an image ask Glide for a null model, as the code means: not a failure of the bar
        val glide = ShadowLog.getLogs().filter { it.tag.startsWith("Glide") && it.throwable != null }
            .filterNot { it.throwable.message.orEmpty().contains("Received null model") }
        assertTrue(glide.joinToString { it.msg }, glide.isEmpty())
    }
}
