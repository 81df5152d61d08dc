package app.event

import accessfilter.EntityStore
import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.settings.SettingsManager
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.gson.JsonObject
import events2.EventFactory
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.nextScreen
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.scan
import testutil.storeCall
import testutil.storeField
import testutil.tapText
import testutil.texts

/** An event's and a place's details, opened from the programme, and the user's course and video accesses. */
@RunWith(RobolectricTestRunner::class)
class DetailsAndAccessesTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** The event screen, opened from the programme's row. */
    private fun openKeynote(): Activity {
        val list = openScreen(2091)
        idleUntil { "Keynote: Testing stand-ins" in texts(list) }
        return openRow(list, "Keynote: Testing stand-ins")
    }

    /** Job 56: the event shows its time, place, track, speaker and media; "Add to schedule" puts it into the user's schedule on the server. */
    @Test
    fun theEventShowsItsDetailsAndGoesIntoTheSchedule() {
        login("anna@example.org", "secret1")
        val e = openKeynote()
        idleUntil { texts(e).containsAll(listOf(LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH)) + ", 10:00 – 11:00", "Main Hall", "Main track", "Speaker Boris", "Keynote audio", "Add to schedule")) }
        tapText(e.window.decorView, "Add to schedule")
        idleUntil { "In my schedule" in texts(e) }
        assertTrue((storeField("schedules") as Map<*, *>)[1].toString().contains("event:2"))
    }

    /** Job 56: the open event, updated after the project loaded again, is saved with its relations: types, relTypes and related ids. */
    @Test
    fun anUpdatedEventIsSavedWithItsRelations() {
        val e = openKeynote() as ScreenActivity
        idleUntil { "Speaker Boris" in texts(e) }
        val event = EntityStore.findEntity("event", 2)!!
        // the reload stores the event under a new local id, so the screen's save writes its copy anew
        loadProject()
        e.dispatchEvent(EventFactory.entityUpdated(2, "event"))
        assertEquals(event.getRelations(), EntityStore.createWrapper().findObjectByGeneratedId(event.modelId)!!.getRelations())
    }

    /** Job 60: the event's place opens with its address, information and events; Share hands its text to the chooser. */
    @Test
    fun theEventsPlaceShowsItsInformationAndShares() {
        val place = openRow(openKeynote().also { e -> idleUntil { "Main Hall" in texts(e) } }, "Main Hall")
        idleUntil { texts(place).containsAll(listOf("1 Example Street", "Information", "Events", "Ground floor.", "Opening", "Share")) }
        tapText(place.window.decorView, "Share")
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Main Hall"))
    }

    /** Job 57: the catalog and exhibitor screens, which name their organization by entityType and identifier, show it. */
    @Test
    fun theCatalogAndExhibitorScreensShowTheirOrganization() {
        val catalog = openScreen(2114)
        idleUntil { "Acme Corp" in texts(catalog) }
        val exhibit = openScreen(2023)
        idleUntil { texts(exhibit).containsAll(listOf("Acme Corp", "Gold sponsor.")) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun transactions() = storeCall("all", "transaction") as List<JsonObject>

    /** Job 57: a product's QR code with /purchase opens the product with its offer; Buy, confirmed, spends Vera's points on the server and shows the transaction. */
    @Test
    fun aScannedProductIsBoughtWithPoints() {
        login("vera@example.org", "secret3")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        scan(openScreen(2002), "${SettingsManager.getInstance().qrPrefix}://content/product/1/purchase")
        val product = nextScreen()
        idleUntil { texts(product).containsAll(listOf("Conference T-shirt", "T-shirt", "Buy")) }
        tapText(product.window.decorView, "Buy")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { transactions().size == 3 }
        val tx = transactions().last()
        idleUntil { ShadowDialog.getLatestDialog()?.let { "Transaction number: ${tx["id"]}" in texts(it.window!!.decorView).joinToString() } == true }
        assertTrue(tx["userId"].asInt == 3 && tx["points"].asInt == -100 && tx["content_type"].asString == "product")
    }

    /** Job 59: both access tabs list the program that user/info grants the user. */
    @Test
    fun theAccessTabsListTheUsersPrograms() {
        login("anna@example.org", "secret1")
        val a = openScreen(2038)
        idleUntil { texts(a).containsAll(listOf("Courses", "Videos")) && texts(a).count { it == "Main program" } == 2 }
    }

    /** Job 59: a user whom user/info grants no course sees the tab's empty text. */
    @Test
    fun aUserWithoutCoursesSeesTheEmptyText() {
        login("boris@example.org", "secret2")
        val a = openScreen(2038)
        idleUntil { "You have no courses available yet." in texts(a) }
    }
}
