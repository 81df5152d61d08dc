/*
 * Drives the organizer's event and channel workshop screens and checks the result in the server's
 * store, not only in the views. Each test first loads the project and logs in as an organizer. It
 * then opens a screen by its project id and waits until a label such as Save or Create channel
 * shows. Only then does it fill in a field and tap the button. Finally it polls storeCall("all",
 * ...) until the new record appears and inspects that record.
 */
package app.workshop

import android.widget.EditText
import android.widget.TextView
import app.R
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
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
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** Jobs 142 and 143: the organizer's event and channel workshops. */
@RunWith(RobolectricTestRunner::class)
class OrganizerWorkshopsTest {
    @get:Rule val server = StubServerRule()

    /**
     * loadProject logs out any earlier session, so login has to come after it; in the other order
     * the test would run logged out.
     */
    @Before fun organizer() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    /** Job 142: an event written in the workshop, with its start row above its end row, is created in the server's store. */
    @Test
    fun theEventWorkshopCreatesAnEvent() {
        val a = openScreen(2057)
        idleUntil { "Save" in texts(a) }
        a.findViewById<EditText>(R.id.event_workshop_title).setText("Closing party")
        a.findViewById<android.view.View>(R.id.event_workshop_save).performClick()
        // Polls the server's event list until some record's text contains the title. The cast
        // assumes storeCall("all", ...) returns a List.
        idleUntil { (storeCall("all", "event") as List<*>).any { "Closing party" in it.toString() } }
        // The last event in the list is taken as the one just created.
        val event = (storeCall("all", "event") as List<*>).last() as JsonObject
        // Formats both stored epoch-second times as HH:mm in the device's zone so they can be
        // matched against the texts the workshop shows. For example, a dateStart of 0 with a UTC
        // zone gives "00:00".
        val (start, end) = listOf("dateStart", "dateEnd").map { DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochSecond(event.get(it).asLong).atZone(ZoneId.systemDefault())) }
        // Checks that the start time appears in view order before the last occurrence of the end
        // time, meaning the start row sits above the end row. indexOf gives -1 when the text is
        // absent, which lies outside the range and fails.
        assertTrue(texts(a).indexOf(start) in 0 until texts(a).lastIndexOf(end))
    }

    /** Job 142: an all-day event whose end row the organizer closed is created without an end. */
    @Test
    fun anEventWithItsEndRemovedIsCreatedWithoutAnEnd() {
        val a = openScreen(2057)
        idleUntil { "Save" in texts(a) }
        // The all-day switch and close button are looked up inside the schedule view, so the first
        // views with those ids under it are used.
        val schedule = a.findViewById<android.view.View>(R.id.event_workshop_schedule)
        schedule.findViewById<android.view.View>(R.id.all_day_switch).performClick()
        schedule.findViewById<android.view.View>(R.id.close).performClick()
        a.findViewById<EditText>(R.id.event_workshop_title).setText("Day of talks")
        a.findViewById<android.view.View>(R.id.event_workshop_save).performClick()
        idleUntil { (storeCall("all", "event") as List<*>).any { "Day of talks" in it.toString() } }
        val event = (storeCall("all", "event") as List<*>).last() as JsonObject
        // Passes when dateEnd is absent (get returns null) or is an explicit JSON null; any other
        // value fails.
        assertTrue(event.get("dateEnd")?.isJsonNull ?: true)
    }

    /** Job 143: a channel named in the workshop is created in the server's store. */
    @Test
    fun theChannelWorkshopCreatesAChannel() {
        val a = openScreen(2120)
        idleUntil { "Create channel" in texts(a) }
        (find(a.findViewById(R.id.title_wrapper)) { it is EditText } as EditText).setText("Volunteers")
        // The button is found by its label rather than an id, and it is clicked only after it
        // becomes enabled with the title entered.
        val create = find(a.window.decorView) { it is TextView && it.text == "Create channel" }!!
        idleUntil { create.isEnabled }
        create.performClick()
        idleUntil { (storeCall("all", "channel") as List<*>).any { "Volunteers" in it.toString() } }
    }
}
