package app.poll2

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import accessfilter.EntityStore
import app.R
import app.action2.ActionFactory
import app.entity5.Screen
import app.launcher.ActivityLauncher
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openRow
import testutil.openScreen
import testutil.storeField
import testutil.texts

/** Polls and quizzes: answering, the poll list, entity votes and the results slider. */
@RunWith(RobolectricTestRunner::class)
class PollVoteTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
        login("boris@example.org", "secret2")
    }

    private fun click(root: View, text: String) =
        (find(root) { it is CheckBox && it.text == text && it.isShown } as CheckBox).performClick()

    private fun voteYes(): ScreenActivity {
        val a = openScreen(2093)
        idleUntil { "Did you like the opening?" in texts(a) }
        val root = a.window.decorView
        click(root, "Yes")
        root.findViewById<View>(R.id.btn_vote).performClick()
        idleUntil { texts(a).containsAll(listOf("100% Yes", "0% No")) }
        return a
    }

    /** Job 65: a poll's choice is picked and sent; the poll then shows its results. */
    @Test
    fun aPollIsAnsweredAndShowsItsResults() {
        voteYes()
    }

    /** Job 66: the poll list shows the polls and quizzes that quizzes-and-polls gives. */
    @Test
    fun thePollListShowsPollsAndQuizzes() {
        val a = openScreen(2033)
        idleUntil { texts(a).containsAll(listOf("Did you like the opening?", "Which topics interest you?", "Topic quiz")) }
    }

    /** Opens [entry] from the "Best talk" poll's list and votes for it through its Polls option; poll 3 then holds Boris's (user 2) vote for [choice]. */
    private fun voteForBestTalkEntry(entry: String, choice: String): ScreenActivity {
        val polls = openScreen(2033)
        idleUntil { "Best talk" in texts(polls) }
        val list = openRow(polls, "Best talk")
        idleUntil { entry in texts(list) }
        val a = openRow(list, entry)
        idleUntil { "Polls" in texts(a) }
        find(a.window.decorView) { it is TextView && it.text == "Polls" }!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { (storeField("votes") as Map<*, *>)[3].toString() == "{2=[$choice]}" }
        return a
    }

    /** Job 67: a poll whose choices name entities lists them; one opens with voting on, and its Polls option, confirmed, sends the vote. */
    @Test
    fun anEntityIsVotedForFromThePollsList() {
        // poll 3's choice t2 names the keynote
        voteForBestTalkEntry("Keynote: Testing stand-ins", "t2")
    }

    /** Job 67: a product named by a poll's choice, voted for from its screen, then shows there that the vote went to it. */
    @Test
    fun aProductVotedForShowsItWasVotedFor() {
        val a = voteForBestTalkEntry("Conference T-shirt", "t3")
        idleUntil { "You voted for this entry" in texts(a) }
    }

    /** Job 68: the results slider of the event, opened by an action, pages through the voted polls, each page its poll's results. */
    @Test
    fun theResultsSliderPagesThroughVotedPolls() {
        val a = voteYes()
        ActivityLauncher.launch(ActionFactory.instance.openScreenAction(EntityStore.findById(2148) as Screen), a)
        val r = Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val pager = find(r.window.decorView) { it is ViewPager } as ViewPager
        idleUntil { pager.adapter?.count == 1 && texts(pager).containsAll(listOf("Did you like the opening?", "100% Yes", "0% No")) }
        assertEquals("Poll results", texts(r).first())
    }

    /** Job 65: a quiz poll takes at most max_choices answers; one more disables the vote. */
    @Test
    fun aQuizRefusesMoreChoicesThanItsMaximum() {
        val a = openScreen(2094)
        idleUntil { "Which topics interest you?" in texts(a) }
        val root = a.window.decorView
        listOf("Testing", "Servers", "Mobile").forEach { click(root, it) }
        assertEquals("You can choose at most 2 answers", ShadowToast.getTextOfLatestToast())
        assertFalse(root.findViewById<View>(R.id.btn_vote).isEnabled)
    }
}
