package app.broadcast

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.actinfo.ActInfoItemPayload
import app.binding.CommentsHeaderBinding
import app.video2.WebPlayer
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** The broadcast list, the playlist of acts and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class BroadcastsAndActsTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    /** Job 116: the broadcast list shows the live broadcast with its time. */
    @Test
    fun theBroadcastListShowsTheLiveBroadcast() {
        val a = openScreen(2047)
        idleUntil { "Main Hall live" in texts(a) }
    }

    /** Job 119: a broadcast of the list opens its page with the info, fire, chat, questions and programme tabs: the chat shows the broadcast's channel, the programme its event. */
    @Test
    fun theBroadcastPageShowsItsTabs() {
        val list = openScreen(2047)
        idleUntil { "Main Hall live" in texts(list) }
        val a = openRow(list, "Main Hall live")
        idleUntil { texts(a).containsAll(listOf("Info", "Fire", "Chat", "Questions", "Programme", "See you at the keynote.")) }
        (find(a.window.decorView) { it is TabLayout } as TabLayout).getTabAt(4)!!.select()
        idleUntil { "Keynote: Testing stand-ins" in texts(a) }
    }

    /** Job 119: the page's fire graph header shows the fire count in its fires view and leaves its title view to the title. */
    @Test
    fun theFireHeaderShowsTheCountInItsFiresView() {
        val list = openScreen(2047)
        idleUntil { "Main Hall live" in texts(list) }
        val a = openRow(list, "Main Hall live")
        var header: View? = null
        idleUntil { header = find(a.window.decorView) { it.id == R.id.syrolia_header }; header?.findViewById<TextView>(R.id.users)?.text == "0" }
        assertEquals(listOf("", "0"), listOf(R.id.title, R.id.fires).map { header!!.findViewById<TextView>(it).text.toString() })
    }

    /** Job 119: a running broadcast that may also be watched after its end is not shown as over. */
    @Test
    fun aRunningBroadcastIsNotShownAsOver() {
        (storeCall("get", "broadcast", 1) as JsonObject).apply {
            addProperty("dateStart", System.currentTimeMillis() / 1000 - 3600)
            addProperty("dateEnd", System.currentTimeMillis() / 1000 + 3600)
            addProperty("watchAfterEnd", true)
        }
        val list = openScreen(2047)
        idleUntil { "Main Hall live" in texts(list) }
        val a = openRow(list, "Main Hall live")
        idleUntil { "This broadcast is available on the web only" in texts(a) }
        assertFalse("The broadcast is over" in texts(a))
    }

    /** Job 121: the playlist lists its acts from fire/playlist/{id}/item/list. */
    @Test
    fun thePlaylistListsItsActs() {
        val a = openScreen(2154)
        idleUntil { texts(a).containsAll(listOf("Keynote recording", "Workshop recording", "Closing talk")) }
    }

    /** Job 120: the playlist's live act opens its player: title and text shown, the view counted by the server. */
    @Test
    fun anActOpensItsPlayer() {
        val a = openScreen(2154)
        idleUntil { "Keynote recording" in texts(a) }
        val act = openRow(a, "Keynote recording")
        idleUntil { texts(act).containsAll(listOf("Keynote recording", "Recorded keynote.")) }
        idleUntil { ((storeCall("get", "act", 1) as JsonObject).get("views")?.asInt ?: 0) > 0 }
    }

    /** Job 120: the qualities that the web page of an act's video player reports show in the player as the quality to choose. */
    @Test
    fun theQualitiesOfAnActsWebPlayerShowInThePlayer() {
        (storeCall("get", "act", 1) as JsonObject).apply {
            addProperty("videoUrl", "https://example.org/watch?v=aqz-KE-bpKQ")
            addProperty("videoProvider", "video_youtube")
        }
        val a = openScreen(2154)
        idleUntil { "Keynote recording" in texts(a) }
        val act = openRow(a, "Keynote recording")
        var page: WebView? = null
        idleUntil { page = find(act.window.decorView) { it is WebView && shadowOf(it).getJavascriptInterface("controller") != null } as WebView?; page != null }
        // no page script runs here, so the test hands the qualities to the page's controller as the page's script does
        (shadowOf(page!!).getJavascriptInterface("controller") as WebPlayer).onVideoQualities(arrayOf("hd720", "medium", "auto"))
        idleUntil { "720p" in texts(act) }
    }

    /** Job 120: the act's comments header hands its hint and count views to the fields of those names. */
    @Test
    fun theCommentsHeaderBindsEachViewToItsField() {
        val a = openScreen(2154)
        idleUntil { "Keynote recording" in texts(a) }
        val act = openRow(a, "Keynote recording")
        var count: View? = null
        idleUntil { count = find(act.window.decorView) { it.id == R.id.comments_count }; count != null }
        val header = DataBindingUtil.getBinding<CommentsHeaderBinding>(count!!.parent as View)!!
        assertSame(count, header.commentsCount)
        assertSame(header.root.findViewById(R.id.comments_hint), header.commentsHint)
    }

    /** Job 120: a tap on the act's title expands its description in place: the row changes with the expand payload instead of being replaced. */
    @Test
    fun theActDescriptionExpandsInPlace() {
        val a = openScreen(2154)
        idleUntil { "Keynote recording" in texts(a) }
        val act = openRow(a, "Keynote recording")
        idleUntil { "Recorded keynote." in texts(act) }
        val title = find(act.window.decorView) { it.id == R.id.act_title }!!
        val events = rowEvents(title)
        title.performClick()
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf(ActInfoItemPayload(true)), events)
    }

    /** Job 120: an act with a table of contents lists its scenes; a scene opens the player at that part. */
    @Test
    fun anActsSceneOpensThePlayerAtThePart() {
        val a = openScreen(2154)
        idleUntil { "Workshop recording" in texts(a) }
        val scenes = openRow(a, "Workshop recording")
        var list: RecyclerView? = null
        idleUntil { list = find(scenes.window.decorView) { it is RecyclerView && it.childCount == 2 } as RecyclerView?; list != null }
        list!!.getChildAt(0).performClick()
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val player = Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        idleUntil { texts(player).containsAll(listOf("Setting up", "Hands-on session.")) }
    }

    /** Job 117: a recorded act of the playlist opens the broadcast screen, which shows the act. */
    @Test
    fun aRecordedActOpensTheBroadcastScreen() {
        val a = openScreen(2154)
        idleUntil { "Closing talk" in texts(a) }
        val broadcast = openRow(a, "Closing talk")
        idleUntil { texts(broadcast).containsAll(listOf("Closing talk", "Wrap-up of the day.")) }
    }

    /** Job 118: the broadcast screen's Live switch opens the live page: the live broadcast's title and its fire count. */
    @Test
    fun theLiveSwitchOpensTheLivePage() {
        val a = openScreen(2154)
        idleUntil { "Closing talk" in texts(a) }
        val broadcast = openRow(a, "Closing talk")
        idleUntil { "Wrap-up of the day." in texts(broadcast) }
        find(broadcast.window.decorView) { it.id == app.R.id.switcherLive }!!.performClick()
        idleUntil { listOf("Keynote recording", "0") in texts(broadcast).windowed(2) && "Wrap-up of the day." !in texts(broadcast) }
    }

    /** Job 120: a fire sent from an act's player (a blank comment) marks the fire graph row in place: the row changes instead of being replaced. */
    @Test
    fun aFireChangesTheFireGraphRowInPlace() {
        val a = openScreen(2154)
        idleUntil { "Workshop recording" in texts(a) }
        val scenes = openRow(a, "Workshop recording")
        idleUntil { "Setting up" in texts(scenes) }
        val act = openRow(scenes, "Setting up")
        idleUntil { texts(act).containsAll(listOf("Hands-on session.", "0:00")) }
        val graph = find(act.window.decorView) { it.id == R.id.syrolia_header }!!
        val events = rowEvents(graph)
        act.findViewById<View>(R.id.send).performClick()
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf(null), events)
    }

    /** Records what the list holding [view] does to its row from now on: each change's payload, or "inserted" / "removed". */
    private fun rowEvents(view: View): List<Any?> {
        val list = generateSequence(view.parent) { it.parent }.first { it is RecyclerView } as RecyclerView
        val row = list.getChildAdapterPosition(list.findContainingItemView(view)!!)
        val events = mutableListOf<Any?>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { if (start == row) events += payload }
            override fun onItemRangeInserted(start: Int, count: Int) { if (start == row) events += "inserted" }
            override fun onItemRangeRemoved(start: Int, count: Int) { if (start == row) events += "removed" }
        })
        return events
    }
}
