package app.contest

import android.view.View
import app.R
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
import testutil.storeField
import testutil.tapText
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

    /** Job 103: the organizer ticks a user in the event's editable participants list; saving sends the added user. */
    @Test
    fun theOrganizerAddsAParticipant() {
        login("anna@example.org", "secret1")
        val list = openScreen(2014)
        idleUntil { texts(list).contains("Visitor Vera") }
        tapText(list.window.decorView, "Visitor Vera")
        list.findViewById<View>(R.id.save_btn).performClick()
        idleUntil { (storeField("schedules") as Map<*, *>)[3]?.let { "event:1" in (it as Set<*>) } == true }
    }
}
