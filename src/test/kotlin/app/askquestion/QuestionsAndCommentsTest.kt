package app.askquestion

import app.entity5.Entity
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.SearchListBinding
import app.R
import app.action2.ActionFactory
import app.launcher.ActivityLauncher
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonObject
import testutil.StubServerRule
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import testutil.find
import testutil.openScreen
import testutil.storeCall
import testutil.tapText
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.texts

/** Jobs 72-75: questions to the organizers, speakers and experts, and comments. */
@RunWith(RobolectricTestRunner::class)
class QuestionsAndCommentsTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    /** Opens the screen that [action] leads to, as a row's button does. */
    private fun open(action: app.entity5.ActionObject): ScreenActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.launch(action, host)
        return Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** Job 75: a comment written under a news item (opened as the news row's comment button does) is sent and counted. */
    @Test
    fun aCommentIsAddedToTheNews() {
        val a = open(ActionFactory.commentAction(Entity.create(1, "news"), "Registration is open"))
        // the header shows the news item's count at once; the fetched list clears the input when it comes
        val comments = DataBindingUtil.findBinding<SearchListBinding>(a.findViewById(R.id.input))!!.viewModel!!
        idleUntil { comments.oInputEnabled.get() && texts(a).contains("0 comments") }
        a.findViewById<EditText>(R.id.input).setText("Nice news")
        a.findViewById<View>(R.id.search_icon).performClick()
        idleUntil { texts(a).contains("1 comment") && a.findViewById<RecyclerView>(R.id.results_list).adapter!!.itemCount == 1 }
    }

    /** Job 72: the form's question goes to the addressee's feedback channel; a blank one is refused. */
    @Test
    fun aQuestionReachesTheAddressee() {
        val a = openScreen(2037)
        idleUntil { texts(a).contains("Ask the keynote speaker.") }
        a.findViewById<View>(R.id.send_btn).performClick()
        idleUntil { texts(a).contains(a.getString(R.string.field_is_required)) }
        (find(a.window.decorView) { it is EditText && it.isShown } as EditText).setText("When is the keynote?")
        a.findViewById<View>(R.id.send_btn).performClick()
        idleUntil { (storeCall("all", "post") as List<*>).any { (it as JsonObject).get("info")?.asString == "When is the keynote?" } }
        val post = (storeCall("all", "post") as List<*>).last() as JsonObject
        val channel = storeCall("get", "channel", post.get("channelId").asInt) as JsonObject
        assert(channel.get("channelType").asString == "feedback" && channel.get("identifier").asInt == 2)
    }

    /** Job 74: "Question to an expert" opens the expert's question form, whose send starts a discussion with the expert. */
    @Test
    fun anExpertQuestionStartsADiscussion() {
        val a = openScreen(2059)
        idleUntil { texts(a).contains(a.getString(R.string.send_question_to_expert)) }
        askInTheForm(openRow(a, a.getString(R.string.send_question_to_expert)), "[1,2]")
    }

    /** Job 74: a question of several lines is sent like a one-line one. */
    @Test
    fun aQuestionOfSeveralLinesStartsADiscussion() {
        val a = openScreen(2059)
        idleUntil { texts(a).contains(a.getString(R.string.send_question_to_expert)) }
        val q = openRow(a, a.getString(R.string.send_question_to_expert))
        idleUntil { q.window.decorView.findViewWithTag<View>("send_message") != null }
        q.findViewById<EditText>(R.id.component_question_theme).setText("Testing")
        q.findViewById<EditText>(R.id.component_question_text).setText("How do you test stand-ins?\nAnd servers?\nAnd phones?")
        q.window.decorView.findViewWithTag<View>("send_message").performClick()
        idleUntil { (storeCall("all", "discussion") as List<*>).any { (it as JsonObject).get("participants").toString() == "[1,2]" } }
    }

    /** Fills in and sends the expert question form [q]; a discussion with [participants] reaches the server. */
    private fun askInTheForm(q: ScreenActivity, participants: String) {
        idleUntil { q.window.decorView.findViewWithTag<View>("send_message") != null }
        q.findViewById<EditText>(R.id.component_question_theme).setText("Testing")
        q.findViewById<EditText>(R.id.component_question_text).setText("How do you test stand-ins?")
        q.window.decorView.findViewWithTag<View>("send_message").performClick()
        idleUntil { (storeCall("all", "discussion") as List<*>).any { (it as JsonObject).get("participants").toString() == participants } }
    }

    /** Job 74: the expert lists show whom to ask (generalQuestions the organizer, list_question everyone); a list_question row opens the question form to that person, whose send starts a discussion with them. */
    @Test
    fun anExpertFromTheListGetsTheQuestion() {
        val general = openScreen(2136)
        idleUntil { "Admin Anna" in texts(general) }
        val list = openScreen(2109)
        idleUntil { "Visitor Vera" in texts(list) }
        askInTheForm(openRow(list, "Visitor Vera"), "[1,3]")
    }

    /** Job 73: a profile's Question option asks the user in a dialog; the question reaches the user's feedback channel, a blank one is refused. */
    @Test
    fun aProfileQuestionReachesTheUser() {
        val users = openScreen(2034)
        idleUntil { "Speaker Boris" in texts(users) }
        val profile = openRow(users, "Speaker Boris")
        idleUntil { "Question" in texts(profile) }
        fun ask(question: String) {
            tapText(profile.window.decorView, "Question")
            idleUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
            val d = ShadowDialog.getLatestDialog() as MaterialDialog
            d.inputEditText!!.setText(question)
            d.getActionButton(DialogAction.POSITIVE).performClick()
        }
        ask(" ")
        assertEquals(profile.getString(R.string.component_event_entity_error_input_question), ShadowToast.getTextOfLatestToast())
        ask("Which slides?")
        idleUntil { (storeCall("all", "post") as List<*>).any { (it as JsonObject).get("info")?.asString == "Which slides?" } }
    }
}
