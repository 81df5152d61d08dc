package app.screens

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.texts

/** Screens whose content rests on the screen host and list components that many screens share. */
@RunWith(RobolectricTestRunner::class)
class SharedScreenFaultsTest {
    @get:Rule val server = StubServerRule()

    // the user manager is process-wide: each test starts logged out
    @Before fun launched() {
        loadProject()
    }

    /** Job 56: the event screen lists its related entities through a list of its own. */
    @Test
    fun theEventScreenShowsItsOptions() {
        val a = openScreen(2099)
        idleUntil { texts(a).containsAll(listOf("Add to schedule", "Polls")) }
    }

    /**
     * Jobs 86, 52 and 91, opened one after another: the private office shows its sections (pages
     * built by the screen), then a place's schedule, then the user picker its users (its list's
     * layout gives the list its layout manager).
     */
    @Test
    fun screensOpenedOneAfterAnotherShowTheirContent() {
        login("anna@example.org", "secret1")
        val profile = openScreen(2113)
        idleUntil { texts(profile).containsAll(listOf("Anna", "Information", "Activity")) }
        val place = openScreen(2105)
        idleUntil { texts(place).containsAll(listOf("Opening", "Keynote: Testing stand-ins")) }
        val picker = openScreen(2107)
        idleUntil { texts(picker).containsAll(listOf("Speaker Boris", "Visitor Vera")) }
    }

    /** Job 64: the sponsor list shows its rows without the empty-list text. */
    @Test
    fun theSponsorListShowsNoEmptyTextBesideItsRows() {
        val a = openScreen(2010)
        idleUntil { "Acme Corp" in texts(a) }
        assertFalse(texts(a).toString(), "No data" in texts(a))
    }

    /**
     * Jobs 96 and 91: the leaderboard's page and the education-filtered user list show their rows
     * without the empty-list text (a later load still counts as new data; the text sits in its
     * container).
     */
    @Test
    fun filledListsShowNoEmptyTextBesideTheirRows() {
        login("anna@example.org", "secret1")
        val board = openScreen(2049)
        idleUntil { texts(board).containsAll(listOf("Visitor Vera", "150")) }
        assertFalse(texts(board).toString(), "No data" in texts(board))
        val users = openScreen(2011)
        idleUntil { "Visitor Vera" in texts(users) }
        assertFalse(texts(users).toString(), "No users found" in texts(users))
    }

    /**
     * Jobs 103 and 91: the editable participants list fetches the users for display only, so the
     * user list opened after it shows each user once.
     */
    @Test
    fun aListOpenedAfterAFetchOfItsEntitiesShowsEachRowOnce() {
        login("anna@example.org", "secret1")
        val participants = openScreen(2014)
        idleUntil { "Admin Anna" in texts(participants) }
        val users = openScreen(2034)
        idleUntil { "Admin Anna" in texts(users) }
        assertEquals(texts(users).toString(), 1, texts(users).count { it == "Admin Anna" })
    }

    /** Job 49: a list grouped by date shows each day's header above its events. */
    @Test
    fun theProgramByDayShowsDayHeaders() {
        val a = openScreen(2196)
        idleUntil { "Opening" in texts(a) }
        val t = texts(a)
        assertTrue(t.toString(), t[t.indexOf("Opening") - 3].matches(Regex("\\d+ \\w+ \\d{4}")))
    }

    /** Job 43: a text page shows its HTML in its web view. */
    @Test
    fun theTextPageShowsItsHtml() {
        val a = openScreen(2095)
        idleUntil {
            val web = find(a.window.decorView) { it is WebView } as WebView?
            web != null && shadowOf(web).lastLoadDataWithBaseURL?.data.orEmpty().contains("Welcome to the stub event")
        }
    }
}
