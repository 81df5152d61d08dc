package app.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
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
}
