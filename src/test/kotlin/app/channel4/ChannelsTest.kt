package app.channel4

import android.view.MenuItem
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import app.R
import app.session.UserManager
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import com.google.gson.JsonObject
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.storeCall
import testutil.texts

/** Jobs 76-80: channel lists, channel chats, new channels and personal discussions. */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        UserManager.create().logoutUser()
        ChannelUpdater.reset()
        loadProject()
    }

    /** Jobs 76 and 77: the channel list shows the store's channels and a row opens the channel's chat; a tap on a post's like marks it for the user; the Reply of the post's menu sends the typed answer as a reply to it. */
    @Test
    fun aPostIsLikedAndAnswered() {
        login("vera@example.org", "secret3")
        val list = openScreen(2028)
        idleUntil { texts(list).contains("General chat") }
        val chat = openRow(list, "General chat")
        idleUntil { texts(chat).contains("See you at the keynote.") }
        val text = find(chat.window.decorView) { it is TextView && it.text.toString() == "See you at the keynote." }!!
        (find(text.parent as View) { it.id == R.id.likes && it.isShown }!!).performClick()
        idleUntil { (storeCall("mark", "like", "post", 2) as Set<*>).isNotEmpty() }
        text.performLongClick()
        val popup = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").last()
        val menu = find(popup) { it is ListView } as ListView
        val reply = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title == "Reply" }
        menu.performItemClick(menu.getChildAt(reply), reply, 0)
        chat.findViewById<EditText>(R.id.input).setText("Me too")
        chat.findViewById<View>(R.id.action).performClick()
        idleUntil { (storeCall("all", "post") as List<*>).any { (it as JsonObject).get("info")?.asString == "Me too" && it.get("replyTo")?.asInt == 2 } }
    }

    /** Job 78: a discussion channel created with a topic reaches the server's store. */
    @Test
    fun aCreatedChannelJoinsTheList() {
        login("anna@example.org", "secret1")
        val form = openScreen(2061)
        form.findViewById<EditText>(R.id.channel_topic).setText("Speakers' corner")
        form.findViewById<View>(R.id.btn_create).performClick()
        idleUntil { (storeCall("all", "channel") as List<*>).any { (it as JsonObject).get("name")?.asString == "Speakers' corner" } }
    }

    /** Job 80: a profile's Message option opens the personal chat with that user, made by the server for the two. */
    @Test
    fun aProfileOpensAPersonalChat() {
        login("vera@example.org", "secret3")
        val users = openScreen(2034)
        idleUntil { texts(users).contains("Speaker Boris") }
        val profile = openRow(users, "Speaker Boris")
        idleUntil { texts(profile).contains("Message") }
        val chat = openRow(profile, "Message")
        idleUntil { texts(chat).contains("Speaker Boris") && (storeCall("all", "channel") as List<*>)
            .any { (it as JsonObject).get("channelType").asString == "personal" && it.get("participants").toString() == "[3,2]" } }
    }

    /** Job 79: a broadcast's chat shows the channel that the broadcast names; a message sent there reaches it. */
    @Test
    fun aBroadcastChatTakesMessages() {
        login("vera@example.org", "secret3")
        val a = openScreen(2019)
        idleUntil { texts(a).contains("See you at the keynote.") }
        a.findViewById<EditText>(R.id.input).setText("Great stream")
        a.findViewById<View>(R.id.action).performClick()
        idleUntil { (storeCall("all", "post") as List<*>).any { (it as JsonObject).get("info")?.asString == "Great stream" && it.get("channelId").asInt == 1 } }
    }
}
