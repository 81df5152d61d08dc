package app.action

import accessfilter.EntityStore
import alert.AlertManager
import android.app.Activity
import app.entity5.ActionObject
import app.entity5.Screen
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search2.FilterRegistry
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.texts

/** Job 4: the navigation engine runs each kind of action, through its interceptors. */
@RunWith(RobolectricTestRunner::class)
class NavigationEngineTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
    }

    private val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Runs an action of [type] to the project's screen [id] from [from], as a menu item or a button does. */
    private fun run(type: String, id: Int?, from: Activity = host) =
        ActionHandler.handleAction(from, ActionObject().apply { this.type = type; target = id?.let { EntityStore.findById(it) as Screen } })

    /** The project screens opened in new ScreenActivities since the last call, as their ids. */
    private fun opened(from: Activity): List<ScreenActivity> =
        generateSequence { shadowOf(from).nextStartedActivity }.map { Robolectric.buildActivity(ScreenActivity::class.java, it).setup().get() }.toList()

    private fun ScreenActivity.id() = (FilterRegistry.getFilter(intent.getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0)) as Screen).revision

    /** Job 4: next opens a screen, replace shows another in it, back returns, modal opens over it. */
    @Test
    fun actionsOpenReplaceAndCloseScreens() {
        run("next", 2091)
        val program = opened(host).single()
        idleUntil { "Opening" in texts(program) }

        run("replace", 2034, program)
        idleUntil { "Speaker Boris" in texts(program) }
        program.onBackPressed()
        idleUntil { "Opening" in texts(program) }

        run("modal", 2098, program)
        val about = opened(program).single()
        assertTrue(about.modal)
        idleUntil { "Version 1.9.0" in texts(about) }
    }

    /** Job 4: a guest who opens the meeting form gets the auth screen; a screen's once-only redirect runs once. */
    @Test
    fun interceptorsLeadToAuthAndRedirectOnce() {
        run("next", 2068)
        assertEquals(listOf(2087), opened(host).map { it.id() })

        run("next", 201)
        assertEquals(listOf(201, 2091), opened(host).map { it.id() }.sorted())
        run("next", 201)
        assertEquals(listOf(201), opened(host).map { it.id() })
    }

    /** Job 4: an action whose screen is missing only says that the section is in development. */
    @Test
    fun anActionWithoutItsScreenOpensNothing() {
        val alerts = mutableListOf<CharSequence?>()
        AlertManager.getOnAlertObtained.subscribe { alerts += it.text }
        run("next", null)
        assertEquals(listOf("This section is in development"), alerts.map { it.toString() })
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
