package app.news

import android.webkit.WebView
import android.widget.TextView
import app.R
import app.json.VideoThumbnails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Jobs 81-83: the news feed, a news item and the organizer's news workshop. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @get:Rule val server = StubServerRule()

    @Before fun organizer() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    /** Job 81: the feed lists the published news; a row opens its item. */
    @Test
    fun theFeedListsTheNews() {
        val a = openScreen(2192)
        idleUntil { texts(a).containsAll(listOf("Registration is open", "Lunch at 13:00")) }
        val item = openRow(a, "Lunch at 13:00")
        idleUntil { "Lunch at 13:00" in texts(item) }
    }

    /** Job 82: a news item shows its title, its publication day (the store's seconds) and its text. */
    @Test
    fun aNewsItemShowsItsText() {
        val published = (storeCall("get", "news", 1) as JsonObject).get("publicationDate").asLong
        val day = DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH).format(Instant.ofEpochSecond(published).atZone(ZoneId.systemDefault()))
        val a = openScreen(2092)
        idleUntil {
            val web = find(a.window.decorView) { it is WebView } as WebView?
            day in texts(a) && "Registration is open" in texts(a) && web?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty().contains("Get your badge at the desk.")
        }
    }

    private fun field(a: android.app.Activity, id: Int) = find(a.window.decorView) { it.id == id } as TextView

    /** Job 83: a news item written in the workshop is published to the server's store. */
    @Test
    fun theWorkshopPublishesANewsItem() {
        val a = openScreen(2042)
        idleUntil { "Publish" in texts(a) }
        field(a, R.id.email_input).text = "Keynote moved"
        field(a, R.id.name_input).text = "The keynote starts at ten."
        field(a, R.id.positive_button).performClick()
        idleUntil { (storeCall("all", "news") as List<*>).any { "Keynote moved" in it.toString() } }
    }

    /** Job 83: a news item without a title cannot be published. */
    @Test
    fun aNewsItemNeedsATitle() {
        val a = openScreen(2042)
        idleUntil { "Publish" in texts(a) }
        field(a, R.id.name_input).text = "No title here."
        assertFalse(field(a, R.id.positive_button).isEnabled)
    }

    /** A feed post's video whose file can't be read still gets a blank 100x100 thumbnail. */
    @Test
    fun anUnreadableVideoGetsABlankThumbnail() {
        val thumb = VideoThumbnails.loadVideoThumbnail("/nonexistent/clip.mp4").blockingGet()
        assertEquals(100 to 100, thumb.width to thumb.height)
    }
}
