package app.channel4

import android.view.View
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

    /** Jobs 76 and 77: the channel list shows the store's channels; a row opens the channel's chat screen. */
    @Test
    fun aChannelOpensFromTheList() {
        login("boris@example.org", "secret2")
        val a = openScreen(2028)
        idleUntil { texts(a).contains("General chat") }
        val chat = openRow(a, "General chat")
        idleUntil { texts(chat).contains("See you at the keynote.") }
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
}
