package app.posters

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
import java.io.File

/** Jobs 84 and 85: the posters list and detail, and the poster workshop. */
@RunWith(RobolectricTestRunner::class)
class PostersTest {
    @get:Rule val server = StubServerRule()

    @Before fun organizer() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    /** Job 84: the list shows the store's poster; its row opens the poster with its authors and abstract. */
    @Test
    fun aPosterOpensFromTheList() {
        val a = openScreen(2138)
        idleUntil { "Stand-in servers in practice" in texts(a) }
        val detail = openRow(a, "Stand-in servers in practice")
        idleUntil { texts(detail).containsAll(listOf("Stand-in servers in practice", "B. Speaker", "Poster abstract.")) }
    }

    /** Job 85: a poster written in the workshop, with its poster document picked, is created in the server's store. */
    @Test
    fun theWorkshopCreatesAPoster() {
        val a = openScreen(2125)
        idleUntil { "Create" in texts(a) }
        (find(a.findViewById(R.id.title)) { it is EditText } as EditText).setText("Robolectric at scale")
        shadowOf(a.application).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        find(a.window.decorView) { it is TextView && it.text == "Add poster" }!!.performClick()
        idleUntil { shadowOf(a).peekNextStartedActivityForResult() != null }
        val file = File.createTempFile("poster", ".pdf").apply { writeText("%PDF-1.4 poster") }
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val create = find(a.window.decorView) { it.id == R.id.positive_button }!!
        // the poster's id comes with the upload's answer: Create is refused until then
        idleUntil { (storeCall("all", "poster") as List<*>).any { "Robolectric at scale" in it.toString() }.also { if (!it) create.performClick() } }
    }

    /** Job 85: a poster without its poster document is not created. */
    @Test
    fun aPosterNeedsItsDocument() {
        val a = openScreen(2125)
        idleUntil { "Create" in texts(a) }
        (find(a.findViewById(R.id.title)) { it is EditText } as EditText).setText("No document")
        find(a.window.decorView) { it.id == R.id.positive_button }!!.performClick()
        runCatching { idleUntil(2000) { false } }
        assertEquals(1, (storeCall("all", "poster") as List<*>).size)
    }
}
