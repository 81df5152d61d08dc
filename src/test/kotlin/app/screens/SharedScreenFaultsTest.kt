package app.screens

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

/** Screens whose content rests on the screen host and list components that many screens share. */
@RunWith(RobolectricTestRunner::class)
class SharedScreenFaultsTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** Job 56: the event screen lists its related entities through a list of its own. */
    @Test
    fun theEventScreenShowsItsOptions() {
        val a = openScreen(2099)
        idleUntil { texts(a).containsAll(listOf("Add to schedule", "Polls")) }
    }

    /** Jobs 86 and 52: the private office shows its sections (pages built by the screen), and a schedule screen opened after it shows too. */
    @Test
    fun theProfileShowsItsSectionsAndTheNextScreenOpens() {
        login("anna@example.org", "secret1")
        val profile = openScreen(2113)
        idleUntil { texts(profile).containsAll(listOf("Anna", "Information", "Activity")) }
        val place = openScreen(2105)
        idleUntil { texts(place).contains("Nothing here yet") }
    }
}
