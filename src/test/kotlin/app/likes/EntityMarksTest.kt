package app.likes

import android.view.View
import android.widget.EditText
import app.session.UserManager
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.texts

/** What a user leaves on entities: ratings, likes, notes and bookmarks. */
@RunWith(RobolectricTestRunner::class)
class EntityMarksTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        UserManager.create().logoutUser()
        loadProject()
        login("boris@example.org", "secret2")
    }

    /** Job 144: a note is written and saved on the device; the page then shows it. */
    @Test
    fun aNoteIsWrittenAndSaved() {
        val a = openScreen(2147)
        val root = a.window.decorView
        idleUntil { find(root) { it is EditText && it.isShown } != null }
        val fields = mutableListOf<EditText>()
        find(root) { if (it is EditText && it.isShown) fields += it; false }
        fields.last().setText("Bring the slides")
        root.findViewWithTag<View>("save").performClick()
        // saved, the page shows the note in view mode
        idleUntil { "Bring the slides" in texts(a) && find(root) { it is EditText && it.isShown } == null }
    }
}
