package app.likes

import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.recyclerview.widget.RecyclerView
import app.disposable.DefaultTrackable
import app.favorites.BookmarkFlagController
import app.storage.CacheFactory
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** What a user leaves on entities: ratings, likes, notes and bookmarks. */
@RunWith(RobolectricTestRunner::class)
class EntityMarksTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
        login("boris@example.org", "secret2")
    }

    /** Opens the event [name] as a row of the agenda list opens it. */
    private fun openEvent(name: String): ScreenActivity {
        val list = openScreen(2091)
        idleUntil { name in texts(list) }
        return openRow(list, name)
    }

    /** Writes [text] on the note page [a] and saves it; the page then shows the note in view mode. */
    private fun saveNote(a: ScreenActivity, text: String) {
        val root = a.window.decorView
        idleUntil { find(root) { it is EditText && it.isShown } != null }
        val fields = mutableListOf<EditText>()
        find(root) { if (it is EditText && it.isShown) fields += it; false }
        fields.last().setText(text)
        root.findViewWithTag<View>("save").performClick()
        idleUntil { text in texts(a) && find(root) { it is EditText && it.isShown } == null }
    }

    /** Job 144: a note is written and saved on the device; the page and the note list show it. */
    @Test
    fun aNoteIsSavedAndListed() {
        saveNote(openScreen(2147), "Bring the slides")
        val list = openScreen(2032)
        idleUntil { "Bring the slides" in texts(list) }
    }

    /** Job 144: a note written from an event's Notes option is saved; the note list shows it under the event, dated today. */
    @Test
    fun aNoteOnAnEventIsSavedAndListed() {
        val a = openEvent("Opening")
        val options = { find(a.window.decorView) { it is RecyclerView && it.findViewById<View>(app.R.id.option_button) != null } as RecyclerView? }
        idleUntil { options()?.run { scrollToPosition(adapter!!.itemCount - 1) }; "Notes" in texts(a) }
        saveNote(openRow(a, "Notes"), "Ask about stand-ins")
        val list = openScreen(2032)
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMMM"))
        idleUntil { "Opening" in texts(list) && texts(list).any { it.startsWith(today) } }
    }

    /** Job 144: a note holding one photo, opened from the note list, shows that photo once. */
    @Test
    fun aNotesPhotoShowsOnce() {
        saveNote(openScreen(2147), "Photo of the stand")
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "stand.png")
        photo.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // the photo goes into the note's folder, as saving a note with a photo picked from the gallery puts it
        val notes = CacheFactory.createRootCache().noteRepository()
        notes.getFileFor(notes.getNotes().single { it.description == "Photo of the stand" })!!.addImages(listOf(photo))
        val list = openScreen(2032)
        idleUntil { "Photo of the stand" in texts(list) }
        val note = openRow(list, "Photo of the stand")
        idleUntil { "Photo of the stand" in texts(note) }
        val flow = find(note.window.decorView) { it is Flow && it.isShown && it.id != app.R.id.content_flow } as Flow
        val photos = flow.referencedIds.map { (flow.parent as View).findViewById<View>(it) }
        assertEquals(1, photos.filterIsInstance<ImageView>().size)
    }

    /** Job 70: the event's rate button opens the star dialog; the rating sent comes back as its average. */
    @Test
    fun anEventIsRatedWithStars() {
        val a = openEvent("Opening")
        idleUntil { "Rate the event" in texts(a) }
        find(a.window.decorView) { it is TextView && it.text == "Rate the event" }!!.performClick()
        idleUntil { a.supportFragmentManager.findFragmentByTag("estimateEvent")?.view != null }
        val dialog = a.supportFragmentManager.findFragmentByTag("estimateEvent")!!.requireView()
        dialog.findViewById<android.widget.RatingBar>(app.R.id.rating_bar).rating = 4f
        find(dialog) { it is android.widget.Button && it.text == "Save" }!!.performClick()
        idleUntil { "4.0" in texts(a) }
    }

    /** Job 145: the event's bookmark is set from its header; the favourites list then holds it. */
    @Test
    fun aBookmarkedEventIsListedInFavourites() {
        val a = openEvent("Opening")
        idleUntil { "Rate the event" in texts(a) }
        a.findViewById<View>(app.R.id.favorite_btn).performClick()
        val list = openScreen(2128)
        idleUntil { "Opening" in texts(list) }
    }

    /** Job 145: a bookmarked place is listed in favourites with its name as the card's title. */
    @Test
    fun aBookmarkedPlaceIsListedUnderItsName() {
        BookmarkFlagController(DefaultTrackable()).setFlag("place", 1, true)
        idleUntil { (storeCall("mark", "favorite", "place", 1) as Set<*>).isNotEmpty() }
        val list = openScreen(2128)
        idleUntil { find(list.window.decorView) { it.id == app.R.id.title_view && (it as TextView).text.toString() == "Main Hall" } != null }
    }

    /** Job 145: bookmarks set at once on an event and a news item of the same id both reach the server. */
    @Test
    fun bookmarksOfTwoTypesWithOneIdBothReachTheServer() {
        val flags = BookmarkFlagController(DefaultTrackable())
        flags.setFlag("event", 1, true)
        flags.setFlag("news", 1, true)
        idleUntil { listOf("event", "news").all { (storeCall("mark", "favorite", it, 1) as Set<*>).isNotEmpty() } }
    }

    /** Job 71: a news item's like reaches the server; the feed, opened again, shows it liked with its count. */
    @Test
    fun aNewsItemIsLiked() {
        val a = openScreen(2192)
        idleUntil { "Registration is open" in texts(a) }
        a.findViewById<CheckBox>(app.R.id.likes).performClick()
        idleUntil { (storeCall("mark", "like", "news", 1) as Set<*>).isNotEmpty() }
        val again = openScreen(2192)
        idleUntil { again.findViewById<CheckBox>(app.R.id.likes)?.let { it.isShown && it.isChecked && it.text == "1" } == true }
    }
}
