package app.userpoints

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.R
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** Finding a participant by badge number or QR, rating them, and the contacts that rated each other (jobs 92-95). */
@RunWith(RobolectricTestRunner::class)
class NetworkingContactsTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    /** Types [number] into the badge search and runs it from the keyboard's done key. */
    private fun search(number: String): ScreenActivity {
        val a = openScreen(2022)
        val input = a.findViewById<EditText>(R.id.input_field)
        input.setText(number)
        input.onEditorAction(6)
        return a
    }

    /** The rating screen that a found participant opens. */
    private fun rateScreen(number: String): ScreenActivity {
        search(number)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        return Robolectric.buildActivity(ScreenActivity::class.java, app.nextStartedActivity).setup().get()
    }

    private fun dialogText(): String {
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    /** Job 92: the search shows my number and points, and a participant's badge number opens their rating screen. */
    @Test
    fun aBadgeNumberFindsTheParticipant() {
        val a = openScreen(2022)
        idleUntil { texts(a).containsAll(listOf("Your number", "1001", "Your networking points")) }
        assertEquals(listOf("Rate the contact", "Boris", "1002"), texts(rateScreen("1002")).filter { it in setOf("Rate the contact", "Boris", "1002") })
    }

    /** Job 92: one's own badge number is refused before any request. */
    @Test
    fun theOwnNumberIsRefused() {
        search("1001")
        assertEquals("You cannot use your own number", dialogText())
    }

    /** Job 94: a like with a comment reaches the server; a second vote is told it was already given. */
    @Test
    fun aRatingIsSentOnce() {
        repeat(2) {
            val a = rateScreen("1002")
            a.findViewById<View>(R.id.component_user_point_add_button_like).performClick()
            a.findViewById<EditText>(R.id.component_user_point_add_enter_comment_tv).setText("Great talk")
            a.findViewById<View>(R.id.component_user_point_add_vote_btn).performClick()
            if (it == 0) idleUntil { votesForBoris().size == 1 }
        }
        val vote = votesForBoris().single()
        assertEquals(listOf(2, 2, "Great talk"), listOf(vote["uid"].asInt, vote["points"].asInt, vote["comment"].asString))
        assertEquals("You have already rated this contact", dialogText())
    }

    /** Opens the badge QR search and hands its scanner [text], as the camera does when it reads a code. */
    private fun scan(text: String) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val a = openScreen(2029)
        val scanner = find(a.window.decorView) { it is ZXingScannerView }!!
        val handler = ZXingScannerView::class.java.getDeclaredField("mResultHandler").apply { isAccessible = true }
        idleUntil { handler.get(scanner) != null }
        (handler.get(scanner) as ZXingScannerView.ResultHandler).handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
    }

    /** Job 93: a scanned badge QR opens the participant's rating screen. */
    @Test
    fun aBadgeQrFindsTheParticipant() {
        scan("zalvero://content/user?uniqueNumber=1002")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        val a = Robolectric.buildActivity(ScreenActivity::class.java, app.nextStartedActivity).setup().get()
        idleUntil { texts(a).containsAll(listOf("Rate the contact", "Boris", "1002")) }
    }

    /** Job 93: one's own badge QR is refused. */
    @Test
    fun theOwnQrIsRefused() {
        scan("zalvero://content/user?uniqueNumber=1001")
        assertEquals("You cannot use your own QR code", dialogText())
    }

    private fun votesForBoris() = (storeCall("all", "assessment") as List<*>).map { it as JsonObject }.filter { it["uid"].asInt == 2 }

    /** Job 95: a participant who rated me back (Vera, in the stand-in data) is among my contacts, with e-mail and my comment. */
    @Test
    fun mutualRatingsMakeContacts() {
        val a = openScreen(2127)
        idleUntil { texts(a).containsAll(listOf("Visitor Vera", "vera@example.org", "Met at the booth")) }
    }
}
