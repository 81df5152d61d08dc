package app.instance.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionFactory
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import com.google.gson.JsonArray
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.nnf.event.R
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen
import testutil.saasMode
import testutil.storeField
import testutil.texts

/** Jobs 33 and 35 in SaaS mode: the event catalogue and the event space card it opens. */
@RunWith(RobolectricTestRunner::class)
class EventCatalogueTest {
    @get:Rule val server = StubServerRule()

    @Before fun saas() = saasMode()

    /**
     * Job 33: a SaaS start with no space chosen opens the catalogue of saas.json, which GET
     * domain/list fills, the ended event last; a row opens its card.
     */
    @Test
    fun catalogueListsEndedEventsLastAndOpensOne() {
        SaasServerInfoStorage.setCurrentServer(null)
        Robolectric.buildActivity(LaunchScreenActivity::class.java).setup()
        var start: Intent? = null
        idleUntil(60_000) { start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; start != null }
        val a = Robolectric.buildActivity(ScreenActivity::class.java, start).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.list)
        idleUntil { texts(a).containsAll(listOf("Stub Event", "Past Forum")) }
        val shown = texts(a)
        assertTrue(shown.toString(), shown.indexOf("Stub Event") < shown.indexOf("Past Forum"))
        // the ended event's row opens its card
        find(list) { "Past Forum" in texts(it) && it.parent == list }!!.performClick()
        var next: Intent? = null
        idleUntil { next = shadowOf(a).nextStartedActivity; next != null }
        val card = Robolectric.buildActivity(ScreenActivity::class.java, next).setup().get()
        idleUntil { "Past Forum" in texts(card) }
    }

    /** Job 33: a space whose name is a single letter is listed like the others. */
    @Test
    fun aSpaceWithAOneLetterNameIsListed() {
        (storeField("domains") as JsonArray).map { it.asJsonObject }.first { it.get("eventCode").asString == "PAST2025" }.addProperty("name", "P")
        SaasServerInfoStorage.setCurrentServer(InstanceFetcher.getInstanceByCode("STUB2024").blockingGet())
        loadProject()
        val a = openScreen(2018) // the project's catalogue screen
        idleUntil { texts(a).containsAll(listOf("Stub Event", "P")) }
    }

    /** Job 35: the card shows the space's dates and title; selecting it restarts into that space. */
    @Test
    fun selectingTheCardSwitchesSpace() {
        SaasServerInfoStorage.setCurrentServer(InstanceFetcher.getInstanceByCode("STUB2024").blockingGet())
        loadProject()
        val space = InstanceFetcher.getInstanceByCode("PAST2025").blockingGet()
        val card = openScreen(ActionFactory.instanceAction(space).target!!)
        idleUntil { texts(card).containsAll(listOf("Past Forum", "2 Example Street")) }
        card.findViewById<View>(R.id.accept_btn).performClick()
        var next: Intent? = null
        idleUntil { next = shadowOf(card).nextStartedActivity; next != null }
        assertEquals(LaunchScreenActivity::class.java.name, next!!.component?.className)
        assertEquals(2, SaasServerInfoStorage.getCurrentServer()?.id)
    }
}
