package app.access

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testutil.texts

/** The pickers of people and of access, as Anna (organizer) opens them. */
@RunWith(RobolectricTestRunner::class)
class PickersTest {
    @get:Rule val server = StubServerRule()

    @Before fun loggedIn() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    /** Job 91: the pick list of authorized users offers the other users, not the one who picks. */
    @Test
    fun theUserPickerOffersTheOtherUsers() {
        val a = openScreen(2064)
        idleUntil { texts(a).containsAll(listOf("Speaker Boris", "Visitor Vera")) }
        assertFalse(texts(a).contains("Admin Anna"))
    }

    /** Job 139: the access picker shows its action and, with nothing chosen yet, "Not selected" for roles, users and groups. */
    @Test
    fun theAccessPickerShowsNothingSelected() {
        val a = openScreen(2131)
        idleUntil { texts(a).containsAll(listOf("Action", "By role", "By user", "By group")) }
        assertEquals(3, texts(a).count { it == "Not selected" })
    }
}
