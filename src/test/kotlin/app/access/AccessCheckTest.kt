package app.access

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.settings.SettingsManager
import app.accesscheck.AccessCheckDialog as VisitDialog
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.google.gson.JsonObject
import jobs.AppJobCreator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import me.dm7.barcodescanner.zxing.ZXingScannerView
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.nextScreen
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.scan
import testutil.storeCall
import testutil.tapText
import testutil.texts

/** Scanning QR codes: the content scanner and the staff check-in with its place setting, as Anna (organizer) runs them. */
@RunWith(RobolectricTestRunner::class)
class AccessCheckTest {
    @get:Rule val server = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun loggedIn() {
        loadProject()
        login("anna@example.org", "secret1")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /** Runs the upload job that a scan scheduled, as the device's job scheduler would start it. */
    private fun runScheduledUpload() {
        idleUntil { JobManager.instance().getAllJobRequestsForTag("UploadTransactionsJob").isNotEmpty() }
        val request = JobManager.instance().getAllJobRequestsForTag("UploadTransactionsJob").last()
        val job = AppJobCreator().create(request.tag)!!
        Job::class.java.getDeclaredMethod("setRequest", JobRequest::class.java, Bundle::class.java).apply { isAccessible = true }.invoke(job, request, Bundle())
        Job::class.java.getDeclaredMethod("runJob").apply { isAccessible = true }.invoke(job)
    }

    @Suppress("UNCHECKED_CAST")
    private fun checkins() = storeCall("all", "checkin") as List<JsonObject>

    /** Job 138: a scanned /event/1 link opens that event; other text is recorded and uploaded as a check-in. */
    @Test
    fun theContentScannerOpensTheEntityAndRecordsOtherText() {
        val a = openScreen(2002)
        scan(a, "${SettingsManager.getInstance().qrPrefix}://content/event/1")
        val event = nextScreen()
        idleUntil { texts(event).contains("Opening") }
        scan(a, "TICKET-42")
        runScheduledUpload()
        idleUntil { checkins().any { it.get("url")?.asString == "TICKET-42" } }
    }

    /** Job 138: an event and then, right after, a place of the same id scanned on the content scanner are both recorded and uploaded as check-ins. */
    @Test
    fun theContentScannerRecordsAnEventAndAPlaceScannedOneAfterTheOther() {
        val a = openScreen(2002)
        val prefix = SettingsManager.getInstance().qrPrefix
        scan(a, "$prefix://content/event/1")
        val event = nextScreen()
        idleUntil { texts(event).contains("Opening") }
        scan(a, "$prefix://content/place/1")
        val place = nextScreen()
        idleUntil { texts(place).contains("Main Hall") }
        runScheduledUpload()
        idleUntil {
            listOf("event", "place").all { type ->
                checkins().any { it.get("content_type")?.asString == type && it.get("content_id")?.asInt == 1 }
            }
        }
    }

    /** Jobs 135 and 136: with no place chosen, Scan asks for one and leads to the check-in settings, whose "Place" picker lists the places only; the place picked there shows in the settings and on the check-in screen. */
    @Test
    fun scanningWithoutAPlaceLeadsToTheSettingsWhosePickerSetsIt() {
        val check = openScreen(2003)
        (find(check.window.decorView) { it is Button && it.text == "Scan" } as Button).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("Choose a place or an event first") } == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val settings = nextScreen()
        idleUntil { texts(settings).contains("Place") }
        val picker = openRow(settings, "Place")
        idleUntil { texts(picker).containsAll(listOf("Main Hall", "Room B")) }
        assertFalse(texts(picker).contains("Opening"))
        tapText(picker.window.decorView, "Room B")
        picker.window.decorView.findViewWithTag<View>("DONE_ICON_TAG").performClick()
        idleUntil { texts(settings).contains("Room B") }
        idleUntil { texts(check).any { it.endsWith(":Room B") } }
    }

    /** Job 135: a scanned attendee's code shows who it is; the check-in is stored and uploaded, and "Let in" verifies the attendee. */
    @Test
    fun aScannedAttendeeIsCheckedIn() {
        val a = openScreen(2106)
        scan(a, "${SettingsManager.getInstance().qrPrefix}://content/user/2")
        idleUntil { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).containsAll(listOf("Speaker Boris", "Let in")) } == true }
        runScheduledUpload()
        idleUntil { checkins().any { it.get("uid")?.asInt == 2 && it.get("type")?.asString == "access_check" } }
        (find(ShadowDialog.getLatestDialog().window!!.decorView) { it is Button && it.text == "Let in" } as Button).performClick()
        idleUntil { (storeCall("get", "user", 2) as JsonObject).get("verified").asBoolean }
    }

    /** Job 135: while a scanned attendee's dialog is open, the scanner takes no further code. */
    @Test
    fun theScannerWaitsWhileTheAttendeeDialogIsOpen() {
        val a = openScreen(2106)
        scan(a, "${SettingsManager.getInstance().qrPrefix}://content/user/2")
        idleUntil { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("Speaker Boris") } == true }
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        val scanner = find(a.window.decorView) { it is ZXingScannerView } as ZXingScannerView
        assertNull(ZXingScannerView::class.java.getDeclaredField("mResultHandler").apply { isAccessible = true }.get(scanner))
    }

    /** Job 137: the visit dialog for a known attendee sends one point on "Confirm visit" (no screen of the app opens it yet, so it is shown here over the check-in screen, which loads the attendees). */
    @Test
    fun confirmingAVisitGivesAPoint() {
        val a = openScreen(2003)
        idleUntil { AccessInteractor.getInstance().findUser(2) != null }
        VisitDialog.newInstance(2).show(a.supportFragmentManager, null)
        idleUntil { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("Confirm visit") } == true }
        (find(ShadowDialog.getLatestDialog().window!!.decorView) { it is Button && it.text == "Confirm visit" } as Button).performClick()
        idleUntil { (storeCall("all", "assessment") as List<*>).any { (it as JsonObject).get("uid")?.asInt == 2 } }
    }
}
