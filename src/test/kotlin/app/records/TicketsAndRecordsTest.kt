package app.records

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** Jobs 104 and 105: the user's tickets and service appointments. */
@RunWith(RobolectricTestRunner::class)
class TicketsAndRecordsTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
        login("vera@example.org", "secret3")
    }

    private fun tap(v: View, text: String) = find(v) { it is TextView && it.text.toString() == text }!!.performClick()

    private fun record() = storeCall("get", "record", 1) as JsonObject

    /** Job 104: my tickets list the user's ticket; its row opens the ticket with price and number. */
    @Test
    fun myTicketOpensWithItsDetails() {
        val list = openScreen(2006)
        idleUntil { texts(list).contains("Standard ticket") }
        val ticket = openRow(list, "Standard ticket")
        idleUntil { texts(ticket).containsAll(listOf("50 EUR", "T-0001", "desk@example.org")) }
    }

    /** Job 105: the user's planned appointment opens from the list and her cancel reaches the server. */
    @Test
    fun anAppointmentIsCancelled() {
        val list = openScreen(2129)
        idleUntil { texts(list).contains("Badge reprint") }
        val record = openRow(list, "Badge reprint")
        idleUntil { texts(record).contains("Lost badge") }
        tap(record.window.decorView, "Cancel")
        idleUntil { record().get("recordStatus")?.asString == "rejected" }
    }

    /** Job 105: a moderator sees the user's planned appointment and confirms it; the status reaches the server. */
    @Test
    fun aModeratorConfirmsAnAppointment() {
        login("anna@example.org", "secret1")
        val record = openRow(openScreen(2129).also { a -> idleUntil { texts(a).contains("Badge reprint") } }, "Badge reprint")
        idleUntil { texts(record).contains("Confirm") }
        tap(record.window.decorView, "Confirm")
        idleUntil { record().get("recordStatus")?.asString == "confirmed" }
    }

    /** Job 105: saving an appointment without a reason is refused and nothing is sent. */
    @Test
    fun anAppointmentNeedsAReason() {
        val record = openRow(openScreen(2129).also { a -> idleUntil { texts(a).contains("Badge reprint") } }, "Badge reprint")
        idleUntil { texts(record).contains("Lost badge") }
        (find(record.window.decorView) { it is EditText && it.text.toString() == "Lost badge" } as EditText).setText("")
        tap(record.window.decorView, "Save")
        val msg = RuntimeEnvironment.getApplication().getString(R.string.fill_record_reason)
        idleUntil { texts(record).contains(msg) }
        assertEquals("Lost badge", record().get("info").asString)
    }
}
