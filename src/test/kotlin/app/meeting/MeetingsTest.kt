package app.meeting

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.robolectric.shadows.ShadowDialog
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** Jobs 99-101: the user's meetings, their details and answers, and the form that edits them. */
@RunWith(RobolectricTestRunner::class)
class MeetingsTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
    }

    private fun tap(v: View, text: String) = find(v) { it is TextView && it.text.toString() == text }!!.performClick()

    private fun meeting() = storeCall("get", "meeting", 1) as JsonObject

    private fun openMeeting() = openScreen(2117).let { list ->
        idleUntil { texts(list).contains("Coffee chat") }
        openRow(list, "Coffee chat")
    }

    /** Jobs 99 and 101: the invited user finds the meeting in her list, opens it and accepts it. */
    @Test
    fun anInvitedUserAcceptsTheMeeting() {
        login("vera@example.org", "secret3")
        val details = openMeeting()
        idleUntil { texts(details).containsAll(listOf("Meet at the bar.", "Admin Anna")) }
        tap(details.window.decorView, "I will go")
        idleUntil { meeting().getAsJsonArray("participants").any { (it as JsonObject).get("id").asInt == 3 && it.get("status").asString == "accepted" } }
    }

    /** Job 100: the author opens her meeting's form from its details, changes the topic and saves. */
    @Test
    fun theAuthorEditsTheMeeting() {
        login("anna@example.org", "secret1")
        val details = openMeeting()
        idleUntil { texts(details).contains("Meet at the bar.") }
        // the edit icon that the details put in the top bar for the meeting's author
        find(details.window.decorView) { it is ImageView && it.drawable?.let { d -> shadowOf(d).createdFromResId } == R.drawable.ic_edit_new }!!.performClick()
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val form = Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        idleUntil { find(form.window.decorView) { it is EditText && it.text.toString() == "Coffee chat" } != null }
        (find(form.window.decorView) { it is EditText && it.text.toString() == "Coffee chat" } as EditText).setText("Coffee and cake")
        form.findViewById<View>(R.id.btn_create).performClick()
        idleUntil { meeting().get("name").asString == "Coffee and cake" }
    }

    /** Job 100: a new meeting without a topic is not sent; the form asks for one. */
    @Test
    fun aMeetingNeedsATopic() {
        login("anna@example.org", "secret1")
        val form = openScreen(2068)
        form.findViewById<View>(R.id.btn_create).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val msg = RuntimeEnvironment.getApplication().getString(R.string.component_meeting_create_set_topic)
        assertEquals(true, texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(msg))
        assertEquals(1, (storeCall("all", "meeting") as List<*>).size)
    }
}
