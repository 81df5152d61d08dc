package app.component

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import app.res.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen
import testutil.texts

@RunWith(RobolectricTestRunner::class)
class PagesAndBannersTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** Job 44: the carousel shows the banners; a tap on one opens its link. */
    @Test
    fun aBannerTapOpensItsLink() {
        val a = openScreen(2086)
        idleUntil { a.findViewById<ViewPager>(ResourceIds.pager).adapter?.count == 2 }
        a.findViewById<View>(ResourceIds.card).performClick()
        val opened = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/welcome", opened.dataString)
    }

    /** Job 45: the countdown banner counts down to the start. */
    @Test
    fun theCountdownShowsTheTimeToTheStart() {
        val a = openScreen(2146)
        idleUntil { "Until the start" in texts(a) && "days" in texts(a) }
    }

    /** Job 46: the guide pages through its slides, one for each guide image of the project. */
    @Test
    fun theGuideShowsItsSlides() {
        val a = openScreen(2101)
        idleUntil { a.findViewById<ViewPager>(ResourceIds.pager).adapter?.count == 2 }
    }

    /** Job 47: the help document is fetched and handed to the PDF viewer. */
    @Test
    fun theHelpDocumentIsFetched() {
        val a = openScreen(2090)
        idleUntil { a.findViewById<View>(ResourceIds.pb).visibility == View.GONE }
    }

    /** Job 48: an unknown component says that its section is in development. */
    @Test
    fun anUnknownComponentShowsThePlaceholder() {
        val a = openScreen(2082)
        idleUntil { "This section is in development" in texts(a) }
    }

    /** Job 43: the web component loads its page. */
    @Test
    fun theWebPageLoadsItsUrl() {
        val a = openScreen(2085)
        val web = a.findViewById<WebView>(ResourceIds.web_view)
        assertEquals("http://127.0.0.1:${StubServerRule.port}/static/pages/1", shadowOf(web).lastLoadedUrl)
    }
}
