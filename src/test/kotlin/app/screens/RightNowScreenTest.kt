package app.screens

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.action2.ScreenBuilder
import app.session.ActivityNavigator
import app.init.ProjectInitWorkflow
import app.network2.ApiManager
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.gson.JsonObject
import navigation.stack.NavigationStack
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import testutil.StubServerRule
import testutil.idleUntil

/** Job 55: the "right now" screen lists the events going on at this moment. */
@RunWith(RobolectricTestRunner::class)
class RightNowScreenTest {
    @get:Rule val server = StubServerRule()

    @Before fun onlyTheWorkshopIsOnNow() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
        val store = StubServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val get = store.javaClass.getDeclaredMethod("get", String::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }
        val now = System.currentTimeMillis() / 1000
        for ((id, from, to) in listOf(Triple(1, now - 7200, now - 3600), Triple(2, now - 3600, now - 600), Triple(3, now - 600, now + 3000))) {
            val event = get.invoke(store, "event", id) as JsonObject
            event.addProperty("dateStart", from)
            event.addProperty("dateEnd", to)
        }
        // the project load the launch screen runs: project/info parsed into the local store
        // the etags of an earlier test's load live on in the process; this test's store is empty
        ApiManager.getInstance().clearAllEtags()
        var loaded = false
        var failure: Throwable? = null
        ProjectInitWorkflow(ZalveroServerInfoStorage.serverInfoModel).init().subscribe({ loaded = true }, { failure = it })
        idleUntil(60_000) { loaded || failure != null }
        failure?.let { throw it }
    }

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
    fun onlyTheCurrentEventIsListed() {
        val screen = ScreenBuilder.createCurrentEventsListScreen()
        val a = Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(RuntimeEnvironment.getApplication(), screen)).setup().get()
        idleUntil { "Workshop" in texts(a) }
        assertFalse("Opening" in texts(a))
        assertFalse("Keynote: Testing stand-ins" in texts(a))
    }
}
