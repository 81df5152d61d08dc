package app.push3

import android.view.View
import android.widget.TextView
import app.R
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** Jobs 140 and 141: the organizer's push manager and the push workshop it opens. */
@RunWith(RobolectricTestRunner::class)
class PushManagerTest {
    @get:Rule val server = StubServerRule()

    @Before fun organizer() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    /** Opens the workshop for a new push with the manager's add button. */
    private fun newPush(): ScreenActivity {
        val a = openScreen(2119)
        idleUntil { "Welcome to the event!" in texts(a) }
        find(a.window.decorView) { it is FloatingActionButton }!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        return Robolectric.buildActivity(ScreenActivity::class.java, app.nextStartedActivity).setup().get()
            .also { w -> idleUntil { "Send" in texts(w) } }
    }

    private fun type(a: ScreenActivity, text: String) {
        (find(a.window.decorView) { it.id == R.id.input_edit } as TextView).text = text
    }

    private fun send(a: ScreenActivity): View = find(a.window.decorView) { it is TextView && it.text == "Send" }!!

    /** Job 140: the manager lists the stored push with its sending time; tapping it opens it, already sent. */
    @Test
    fun aSentPushOpensInTheWorkshop() {
        val a = openScreen(2119)
        idleUntil { texts(a).any { it.startsWith("Sent: 08:00, ") } }
        val w = openRow(a, "Welcome to the event!")
        idleUntil { "This notification has already been sent" in texts(w) && "Welcome to the event!" in texts(w) }
    }

    /** Job 141: a new push's text is sent and reaches the server's store. */
    @Test
    fun aNewPushIsSent() {
        val w = newPush()
        type(w, "Doors open at nine")
        send(w).performClick()
        idleUntil { (storeCall("all", "push") as List<*>).any { "Doors open at nine" in it.toString() } }
    }

    /** Job 141: a push of blanks only cannot be sent. */
    @Test
    fun aBlankPushCannotBeSent() {
        val w = newPush()
        type(w, "   ")
        assertFalse(send(w).isEnabled)
    }
}
