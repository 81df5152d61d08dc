package app.settings

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.network2.ApiManager
import app.network2.EtagCache
import app.zalvero.ZalveroApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.os.Looper
import app.session.DebugPrefs
import app.session.UserManager
import androidx.startup.InitializationProvider
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.gson.JsonObject
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.Duration
import stubserver.StubServer
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** The settings screen, the debug menu, the forced app-update prompt and the live updates on return to the foreground. */
@RunWith(RobolectricTestRunner::class)
class SettingsAndUpdateTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** Job 148: a release above the installed version blocks the app with a prompt the back key can't close; Update opens the link. */
    @Test
    fun aNewerReleaseBlocksTheAppUntilUpdated() {
        StubServer.setTargetProjectVersion(5)
        loadProject()
        val a = openScreen(2140)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(d.window!!.decorView).contains("Please install the new version of the app"))
        d.onBackPressed()
        assertTrue(d.isShowing)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("${StubServer.baseUrl()}/static/files/app.apk", shadowOf(a).nextStartedActivity.dataString)
    }

    /** Job 146: the settings screen switches pushes off for the FCM service, and a new language clears the ETags and goes out as X-API-Language. */
    @Test
    fun theSettingsSwitchPushesAndTheLanguage() {
        val a = openScreen(2140)
        val etags = (ApiManager::class.java.getDeclaredField("etagStorage").apply { isAccessible = true }
            .get(ApiManager.getInstance()) as EtagCache).getPrefs()
        assertTrue(etags.all.keys.any { it.startsWith("etag_") })
        idleUntil { texts(a).contains("Push notifications") }
        (find(a.window.decorView) { it is SwitchCompat && it.text == "Push notifications" } as SwitchCompat).performClick()
        assertFalse(ZalveroApplication.localSettings().pushNotificationsEnabled)
        assertTrue(texts(a).contains("Automatic"))
        find(a.window.decorView) { it is TextView && it.text == "Language" }!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val choice = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val ru = (0 until choice.adapter.count).first { choice.adapter.getItem(it).toString() == "Русский" }
        choice.performItemClick(null, ru, ru.toLong())
        assertEquals("ru", ZalveroApplication.localSettings().currentLanguage)
        assertTrue(etags.all.keys.none { it.startsWith("etag_") })
        loadProject()
        assertEquals("ru", StubServer.projectLanguage())
    }

    /** Job 146: hiding the general calendar in the settings reaches the user's setting and leaves the agreement to the data processing as it was. */
    @Test
    fun theGeneralCalendarSwitchLeavesTheAgreementAlone() {
        (storeCall("get", "user", 3) as JsonObject).addProperty("displayGeneralCalendar", true)
        login("vera@example.org", "secret3")
        val um = UserManager.getCurrent()
        assertTrue(um.isGeneralCalendarEnabled)
        val a = openScreen(2140)
        idleUntil { texts(a).contains("Show the general calendar") }
        (find(a.window.decorView) { it is SwitchCompat && it.text == "Show the general calendar" } as SwitchCompat).performClick()
        idleUntil { !um.isGeneralCalendarEnabled }
        assertTrue(um.agreementUserData)
    }

    /** Job 149: back in the foreground, an unchanged project (304) leaves the screen be; a changed one restarts the app with the new data. */
    @Test
    fun aChangedProjectRestartsTheAppOnReturnToTheForeground() {
        val app = RuntimeEnvironment.getApplication()
        // the system creates the manifest's providers as the app starts; Robolectric leaves that to the test
        Robolectric.buildContentProvider(InitializationProvider::class.java).create("ru.nnf.event.androidx-startup")
        fun launch(): ActivityController<ScreenActivity> {
            val splash = Robolectric.buildActivity(LaunchScreenActivity::class.java).setup()
            idleUntil(60_000) { shadowOf(app).peekNextStartedActivity() != null }
            splash.pause().stop().destroy() // it has finished itself
            return Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        }
        val c = launch()
        fun backAndForth() {
            c.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            c.restart().resume()
        }
        backAndForth()
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        storeCall("update", "event", 1, JsonObject().apply { addProperty("name", "Opening night") })
        backAndForth()
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == LaunchScreenActivity::class.java.name }
        shadowOf(app).nextStartedActivity
        launch()
        val agenda = openScreen(2091)
        idleUntil { texts(agenda).contains("Opening night") }
    }

    /** Job 147: the secret code turns debug mode on; each screen then opens the debug menu, whose settings editor overrides a setting until reset and whose launcher starts a component's screen. */
    @Test
    fun theSecretCodeOpensTheDebugMenu() {
        val app = RuntimeEnvironment.getApplication()
        // the dialer's *#*#33284#*#* broadcast; Robolectric matches manifest receivers by action only, so it goes without its data
        app.sendBroadcast(Intent("android.provider.Telephony.SECRET_CODE"))
        idleUntil { DebugPrefs.isDebugMode }
        try {
            val a = openScreen(2091)
            val menu = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue(texts(menu).containsAll(listOf("Debug enabled", "Reset app", "WebComponent", "Launch component directly", "Inspect network requests")))
            find(menu) { it is TextView && it.text == "Edit settings" }!!.performClick()
            idleUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            find(sheet) { it is TextView && it.text == "isAddToMyScheduleEnabled" }!!.performClick()
            assertFalse(SettingsManager.getInstance().isAddToMyScheduleEnabled)
            find(sheet) { it is TextView && it.text == "Reset all to defaults" }!!.performClick()
            assertTrue(SettingsManager.getInstance().isAddToMyScheduleEnabled)
            find(menu) { it is TextView && it.text == "Launch component directly" }!!.performClick()
            val choice = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            choice.performItemClick(null, 2, 2)
            idleUntil { shadowOf(a).peekNextStartedActivity() != null }
            val settings = Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
            idleUntil { texts(settings).contains("Push notifications") }
        } finally {
            DebugPrefs.debugMode = false
        }
    }

    /** Job 150: the project's analytics settings start the tracker at launch; a broadcast page's opening reaches the tracking endpoint they name. */
    @Test
    fun aBroadcastPageOpeningIsTracked() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(LaunchScreenActivity::class.java).setup()
        idleUntil(60_000) { shadowOf(app).peekNextStartedActivity() != null }
        openScreen(2110)
        idleUntil { (storeCall("all", "hit") as List<*>).any { (it as JsonObject).get("e_c")?.asString == "broadcast" && it.get("e_a").asString == "openPage" } }
    }
}
