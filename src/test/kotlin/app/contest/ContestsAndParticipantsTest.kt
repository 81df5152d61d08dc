package app.contest

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** Jobs 102 and 103: contests and an event's participants. */
@RunWith(RobolectricTestRunner::class)
class ContestsAndParticipantsTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
    }

    private fun tap(v: View, text: String) = find(v) { it is TextView && it.text.toString() == text }!!.performClick()

    /** Job 102: a contest opens from the contests list; taking part registers the user on the server. */
    @Test
    fun aUserTakesPartInAContest() {
        login("vera@example.org", "secret3")
        val list = openScreen(2067)
        idleUntil { texts(list).contains("Hackathon") }
        val contest = openRow(list, "Hackathon")
        idleUntil { texts(contest).contains("Take part") }
        tap(contest.window.decorView, "Take part")
        idleUntil { (storeCall("get", "contest", 1) as JsonObject).getAsJsonArray("registered").any { it.asInt == 3 } }
    }

    /** Job 103: the event's participants list shows the users the event names. */
    @Test
    fun theEventsParticipantsAreListed() {
        val list = openScreen(2152)
        idleUntil { texts(list).contains("Admin Anna") }
    }
}
