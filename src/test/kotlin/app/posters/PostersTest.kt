package app.posters

import app.session.UserManager
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.texts

/** Job 84: the posters list and detail. */
@RunWith(RobolectricTestRunner::class)
class PostersTest {
    @get:Rule val server = StubServerRule()

    @Before fun organizer() {
        UserManager.create().logoutUser()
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
}
