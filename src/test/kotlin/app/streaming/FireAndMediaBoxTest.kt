package app.streaming

import android.content.DialogInterface
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.res.ResourceIds
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.FireTagManager
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** The fire screens at a live event and the media boxes that stream it. */
@RunWith(RobolectricTestRunner::class)
class FireAndMediaBoxTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    private fun startStreamOfBox1(title: String): JsonObject {
        val a = openScreen(2159)
        idleUntil { "Box 1" in texts(a) }
        find(a.window.decorView) { it.id == ResourceIds.start && it.isShown }!!.performClick()
        var dialog: AlertDialog? = null
        idleUntil { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true }
        (find(dialog!!.window!!.decorView) { it is TextInputEditText } as TextInputEditText).setText(title)
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return storeCall("get", "mediabox", 1) as JsonObject
    }

    /** Job 125: a media box starts streaming with the title typed in the dialog. */
    @Test
    fun aMediaBoxStartsStreaming() {
        val box = startStreamOfBox1("Morning stream")
        idleUntil { box.get("status").asString == "streaming" }
        assertEquals("Morning stream", (storeCall("get", "act", box.get("actId").asInt) as JsonObject).get("name").asString)
    }

    /** Job 125: without a title the dialog sends nothing. */
    @Test
    fun aStreamNeedsATitle() {
        val box = startStreamOfBox1("  ")
        Thread.sleep(1000)
        idleUntil { true }
        assertEquals("awaiting", box.get("status").asString)
    }

    /** Job 123: the marks counter shows the event's fire marks, its people and the user's own marks. */
    @Test
    fun theMarksCounterShowsTheEventsMarks() {
        val a = openScreen(2015)
        idleUntil { listOf("Marks", "1", "Participants", "1", "Your marks", "0") in texts(a).windowed(6) }
    }

    /** Job 122: a tap on the fire button sends a fire mark for the event. */
    @Test
    fun theFireButtonSendsAMark() {
        val a = openScreen(2088)
        idleUntil { listOf("Marks", "1", "Participants", "1", "Your marks", "0") in texts(a).windowed(6) }
        find(a.window.decorView) { it is ImageButton && it.id == View.NO_ID && it.hasOnClickListeners() }!!.performClick()
        @Suppress("UNCHECKED_CAST")
        fun marks() = (storeCall("all", "label") as List<JsonObject>).filter { it.get("author")?.asInt == 1 }
        idleUntil { marks().isNotEmpty() }
        assertEquals(1, marks().single().get("eventId").asInt)
        idleUntil { listOf("Marks", "2", "Participants", "2", "Your marks", "1") in texts(a).windowed(6) }
    }

    /** Job 124: after the fire screen's event, the choice offers the server's next event (the first to start from now); Accept makes it the fire event and opens it. */
    @Test
    fun theNextEventIsChosen() {
        @Suppress("UNCHECKED_CAST")
        val next = (storeCall("all", "event") as List<JsonObject>).filter { it.get("dateStart").asLong > System.currentTimeMillis() / 1000 }
            .minByOrNull { it.get("dateStart").asLong }!!.get("id").asInt
        idleUntil { "1" in texts(openScreen(2088)) }
        val a = openScreen(2044)
        idleUntil { texts(a).containsAll(listOf("Accept", "Reject")) }
        (find(a.window.decorView) { it is TextView && it.text.toString() == "Accept" } as TextView).performClick()
        idleUntil { FireTagManager.current().eventId == next && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    }
}
