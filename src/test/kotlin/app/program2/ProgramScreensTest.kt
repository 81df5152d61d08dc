package app.program2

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

/** Job 58: the program list and a program page. */
@RunWith(RobolectricTestRunner::class)
class ProgramScreensTest {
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
    fun theProgramListShowsTheProgram() {
        val a = open(2030)
        idleUntil { "Main program" in texts(a) }
    }
}
