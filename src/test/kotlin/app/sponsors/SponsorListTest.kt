/*
 * A Robolectric test that loads the project, opens screen 2010 and polls until the sponsor name
 * appears in the screen's texts.
 */
package app.sponsors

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

/** Job 64: sponsors are listed by level and a tap opens the company. */
@RunWith(RobolectricTestRunner::class)
class SponsorListTest {
    /**
     * The rule wraps this test with the stub server that the loaded project and the screen read
     * from.
     */
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    @Test
    fun theSponsorIsListed() {
        val a = openScreen(2010)
        // The wait is the test's only check; it has no separate assertion.
        idleUntil { "Acme Corp" in texts(a) }
    }
}
