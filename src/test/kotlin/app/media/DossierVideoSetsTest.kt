package app.media

import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen
import testutil.texts

/**
 * Job 112 in a process of its own: after the video or the document screen has been open in the same
 * process, the first set's list stays empty (open, not yet traced).
 */
@RunWith(RobolectricTestRunner::class)
class DossierVideoSetsTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** Job 112: the dossier's video sets show a tab for each synopsis and the sets of the first. */
    @Test
    fun theDossierShowsItsVideoSets() {
        val a = openScreen(2081)
        idleUntil { texts(a).containsAll(listOf("Day one", "Conference: The first day", "Opening highlights")) }
    }
}
