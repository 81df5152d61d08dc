package app.synopsis

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.R
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testutil.StubServerRule
import testutil.idleUntil
import testutil.find
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.texts
import java.time.LocalDate

/** Synopses, their hashtags and the dossier (Protobrain API of the stand-in server). */
@RunWith(RobolectricTestRunner::class)
class SynopsesTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
    }

    /** As Vera, opens her synopsis from her synopses list once the list shows it; the opened screen shows it too. */
    private fun openVerasSynopsis(): ScreenActivity {
        login("vera@example.org", "secret3")
        val list = openScreen(2069)
        idleUntil { "Keynote highlight #keynote #testing" in texts(list) }
        val shown = openRow(list, "Keynote highlight #keynote #testing")
        idleUntil { "Keynote highlight #keynote #testing" in texts(shown) }
        return shown
    }

    /** Jobs 127 and 129: my synopses list the fragments that the server keeps for my profile; a row opens the synopsis with its description and hashtags. */
    @Test
    fun aSynopsisOpensFromTheList() {
        openVerasSynopsis()
    }

    /** Job 129: the owner's delete action on an opened synopsis deletes the fragment on the server. */
    @Test
    fun anOpenedSynopsisIsDeletedByItsOwner() {
        val shown = openVerasSynopsis()
        idleUntil { shown.findViewById<View>(R.id.action_delete)?.isShown == true }
        shown.findViewById<View>(R.id.action_delete).performClick()
        idleUntil { storeCall("get", "fragment", 1) == null }
    }

    /** Job 127: in my synopses list each hashtag of a description is a link of its own. */
    @Test
    fun theHashtagsOfAListedSynopsisAreLinks() {
        login("vera@example.org", "secret3")
        val list = openScreen(2069)
        idleUntil { "Keynote highlight #keynote #testing" in texts(list) }
        val text = (find(list.window.decorView) { it is TextView && it.text.toString() == "Keynote highlight #keynote #testing" } as TextView).text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("#keynote", "#testing"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
    }

    /** Job 134: the like toggle of an opened synopsis likes the fragment on the server. */
    @Test
    fun aLikeReachesTheServer() {
        val shown = openVerasSynopsis()
        idleUntil { shown.findViewById<View>(R.id.like_button) != null }
        shown.findViewById<View>(R.id.like_button).performClick()
        idleUntil { "3" in (storeCall("mark", "like", "fragment", 1) as Set<*>) }
        assertEquals("1", shown.findViewById<TextView>(R.id.count_text).text.toString())
    }

    /** Job 130: the synopsis editor refuses a blank description and saves a typed one to the fragment. */
    @Test
    fun anEditedSynopsisReachesTheServer() {
        login("vera@example.org", "secret3")
        idleUntil { "Keynote highlight #keynote #testing" in texts(openScreen(2069)) }
        val edit = openScreen(2024)
        idleUntil { edit.findViewById<View>(R.id.save) != null }
        edit.findViewById<EditText>(R.id.description).setText(" ")
        edit.findViewById<View>(R.id.save).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        edit.findViewById<EditText>(R.id.description).setText("Keynote notes #keynote")
        edit.findViewById<View>(R.id.save).performClick()
        idleUntil { (storeCall("get", "fragment", 1) as JsonObject).get("description").asString == "Keynote notes #keynote" }
    }

    /** Jobs 131 and 126: the live stream enables the record button; a recording's start and stop reach the server as a fire event, and after a cooldown the button takes a new recording. */
    @Test
    fun aRecordingDuringTheStreamReachesTheServer() {
        // Recording is for users who paid a program; the stand-in's users paid none, so this test pays one for Vera.
        (storeCall("get", "user", 3) as JsonObject).add("programPaid", JsonArray().apply { add(1) })
        login("vera@example.org", "secret3")
        val live = openScreen(2048)
        idleUntil { "Main Hall live" in texts(live) && live.findViewById<View>(R.id.active_animation).isShown }
        live.findViewById<View>(R.id.active_animation).performClick()
        idleUntil { live.findViewById<View>(R.id.pushed_animation).isShown }
        live.findViewById<View>(R.id.pushed_animation).performClick()
        idleUntil { (storeCall("get", "fire-event", 1) as JsonObject?)?.get("type")?.asString == "FINISHED" }
        // After its cooldown the button takes a new recording.
        idleUntil { live.findViewById<View>(R.id.active_animation).isShown }
        live.findViewById<View>(R.id.active_animation).performClick()
        idleUntil { live.findViewById<View>(R.id.pushed_animation).isShown }
    }

    /**
     * Job 128: the editorial feed lists the editors' fragments, and a row opens the synopsis; the editorial synopsis
     * screen lists the users' fragments recorded at its start, with no error.
     */
    @Test
    fun editorialFeedShowsTheEditorsFragments() {
        login("vera@example.org", "secret3")
        val feed = openScreen(2126)
        idleUntil { "Opening digest #opening" in texts(feed) }
        val shown = openRow(feed, "Opening digest #opening")
        idleUntil { "Opening digest #opening" in texts(shown) }
        val editorial = openScreen(2012)
        idleUntil { texts(editorial).containsAll(listOf("Opening digest #opening", "Workshop notes #workshop")) }
        assertEquals(listOf<String>(), texts(editorial).filter { "progress item" in it })
    }

    /** Job 128: the main synopsis screen shows the available dossiers in its video set row, and a tap on one opens that dossier. */
    @Test
    fun mainFeedShowsTheDossiersAndOpensOne() {
        login("vera@example.org", "secret3")
        val feed = openScreen(2126)
        idleUntil { "Conference days" in texts(feed) }
        val dossier = openRow(feed, "Conference days")
        idleUntil { texts(dossier).containsAll(listOf("#keynote", "#testing")) }
    }

    /** Job 129: a full-stream synopsis whose stream has no synopses of its own shows the empty row under its header. */
    @Test
    fun aStreamWithNoSynopsesShowsTheEmptyRow() {
        login("vera@example.org", "secret3")
        val a = openScreen(2162)
        idleUntil { a.findViewById<View>(R.id.empty_message)?.isShown == true }
    }

    /** Job 132: the hashtag search shows the most used hashtags of the fragments. */
    @Test
    fun hashtagSearchShowsTheTopHashtags() {
        val a = openScreen(2124)
        idleUntil { texts(a).containsAll(listOf("#keynote", "#testing", "#opening")) }
    }

    /** Job 133: the dossier lists its days with the first day's themes; choosing another day shows that day's themes. */
    @Test
    fun dossierShowsTheThemesOfTheChosenDay() {
        login("vera@example.org", "secret3")
        val a = openScreen(2153)
        // the days the keynote's and the workshop's fragments were created, as the store holds them
        val days = listOf(1, 3).map { LocalDate.ofEpochDay((storeCall("get", "fragment", it) as JsonObject).get("created").asLong / 86400).toString() }
        idleUntil { texts(a).containsAll(days + listOf("#keynote", "#testing", "#opening")) }
        find(a.window.decorView) { it is TextView && it.text.toString() == days[1] }!!.performClick()
        idleUntil { "#workshop" in texts(a) && "#keynote" !in texts(a) }
    }
}
