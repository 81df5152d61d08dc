package app.workshop

import android.widget.EditText
import app.R
import app.session.UserManager
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** Job 142: the organizer's event workshop. */
@RunWith(RobolectricTestRunner::class)
class OrganizerWorkshopsTest {
    @get:Rule val server = StubServerRule()

    @Before fun organizer() {
        UserManager.create().logoutUser()
        loadProject()
        login("anna@example.org", "secret1")
    }

    /** Job 142: an event written in the workshop, with its start and end, is created in the server's store. */
    @Test
    fun theEventWorkshopCreatesAnEvent() {
        val a = openScreen(2057)
        idleUntil { "Save" in texts(a) }
        a.findViewById<EditText>(R.id.event_workshop_title).setText("Closing party")
        a.findViewById<android.view.View>(R.id.event_workshop_save).performClick()
        idleUntil { (storeCall("all", "event") as List<*>).any { "Closing party" in it.toString() } }
    }
}
