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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen
import testutil.texts

/** The settings screen and the forced app-update prompt. */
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
}
