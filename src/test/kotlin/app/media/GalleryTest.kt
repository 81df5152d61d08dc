package app.media

import androidx.recyclerview.widget.RecyclerView
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen
import testutil.texts

/** The photo gallery's grid and the photo slider it opens. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    private fun grid(a: ScreenActivity) = find(a.window.decorView) { it is RecyclerView } as RecyclerView

    /** Job 109: the gallery screen shows its name and the photo the server holds for it. */
    @Test
    fun theGalleryShowsItsPhotos() {
        val a = openScreen(2157)
        idleUntil { grid(a).childCount == 1 }
        assertTrue(texts(a).contains("Conference photos"))
    }

    /** Job 110: tapping a photo of the grid opens the slider on it, with its caption. */
    @Test
    fun aTappedPhotoOpensTheSlider() {
        val a = openScreen(2157)
        idleUntil { grid(a).childCount == 1 }
        grid(a).getChildAt(0).performClick()
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val slider = Robolectric.buildActivity(ScreenActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        idleUntil { texts(slider).any { it.startsWith("The main hall before the opening") } }
    }
}
