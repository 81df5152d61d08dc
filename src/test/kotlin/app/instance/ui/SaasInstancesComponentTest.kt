/*
 * Tests the menu list of stored event spaces against the stub server. The @Before step leaves
 * exactly one stored space, STUB2024, and no current one. open() then shows a screen with a single
 * SAAS_MENU_LIST container, waits for its two rows and lays the list out so rows can be tapped by
 * position. The tests tap row 0 to switch into that space, or select and delete it in edit mode.
 * One test checks that the list's refresh renames the current space without adding a second stored
 * entry.
 */
package app.instance.ui

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EditListBindingBase
import app.instance.Instance
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.session.ActivityNavigator
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import navigation.stack.NavigationStack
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
import testutil.idleUntil

/** Job 34: the menu of stored event spaces opens one, and edit mode deletes one. */
@RunWith(RobolectricTestRunner::class)
class SaasInstancesComponentTest {
    @get:Rule val server = StubServerRule()

    @Before fun oneStoredSpace() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
        SaasServerInfoStorage.setCurrentServer(null)
        // Empties the stored list before adding STUB2024, so every test starts with exactly one
        // stored space, whatever earlier tests left.
        SaasServerInfoStorage.getServers().forEach { SaasServerInfoStorage.removeServerById(it.id) }
        SaasServerInfoStorage.replaceServer(InstanceFetcher.getInstanceByCode("STUB2024").blockingGet())
    }

    private fun open(): Pair<ScreenActivity, RecyclerView> {
        val screen = createScreen {
            setTemplateName("content")
            revision = 9303
            findOrCreateComponentRegion("content") { addContainer("SAAS_MENU_LIST") }
        }
        val intent = ScreenActivity.createIntent(RuntimeEnvironment.getApplication(), screen)
        val a = Robolectric.buildActivity(ScreenActivity::class.java, intent).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.list)
        // the stored space (kept after GET domain/list?eventCodes[]=) and the "add more" row
        idleUntil { list.adapter!!.itemCount == 2 }
        // Without a layout pass the RecyclerView has no attached view holders, and
        // findViewHolderForAdapterPosition would return null for the taps below.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return a to list
    }

    @Test
    fun tappingAStoredSpaceRestartsIntoIt() {
        val (a, list) = open()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var next: Intent? = null
        // GET project/status of that space says it runs
        idleUntil { next = shadowOf(a).nextStartedActivity; next != null }
        assertEquals(LaunchScreenActivity::class.java.name, next!!.component?.className)
        assertEquals(1, SaasServerInfoStorage.getCurrentServer()?.id)
    }

    @Test
    fun editModeDeletesTheSelectedSpace() {
        val (_, list) = open()
        val component = DataBindingUtil.findBinding<EditListBindingBase>(list)!!.component!!
        // In edit mode the tap on row 0 selects the space instead of opening it, and
        // deleteSelectedInstance removes that selection.
        component.enterEditMode()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        component.deleteSelectedInstance()
        // Runs the pending main-looper work so the storage and adapter checks see the deletion's
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(SaasServerInfoStorage.getServers().isEmpty())
        // only the "add more" row is left
        assertEquals(1, list.adapter!!.itemCount)
    }

    /** Job 34: the list's refresh gives the selected space its new copy and keeps one stored entry for it. */
    @Test
    fun theSelectedSpaceIsStoredOnceAfterTheRefresh() {
        val stored = SaasServerInfoStorage.getServers().single()
        // This copy has the same id, server URL, API key and code as the stored entry but a
        // different name, so the rename shows that the refresh replaced the current space with the
        // fetched copy.
        SaasServerInfoStorage.setCurrentServer(Instance(instanceId = stored.id, serverUrl = stored.serverUrl, apiKey = stored.apiKey, name = "Old name", eventCode = stored.eventCode))
        open()
        // GET domain/list?eventCodes[]= names it "Stub Event"
        idleUntil { SaasServerInfoStorage.getCurrentServer()?.name == "Stub Event" }
        // One id, not two: storing the renamed copy must replace the entry with that id rather
        // than add another.
        assertEquals(listOf(stored.id), SaasServerInfoStorage.getServers().map { it.id })
    }
}
