/*
 * Feeds SettingsManager two closable feedback entries: one whose date window contains now, and one
 * that opens an hour later. It checks that QuizModalProvider builds a single closable modal, for
 * the open one. Opening that modal's target screen in a ScreenActivity should then make the
 * provider return no modals.
 */
package app.feedback.quiz

import app.json.JsonParser
import app.session.ActivityNavigator
import app.settings.FeedbackSettings
import app.settings.SettingsManager
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import navigation.stack.NavigationStack
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.StubServerRule
import testutil.idleUntil

/** Job 69: a feedback quiz whose window is open pops up as a modal until it has been shown once. */
@RunWith(RobolectricTestRunner::class)
class QuizModalTest {
    @get:Rule val server = StubServerRule()

    @Before fun noOpenScreens() {
        NavigationStack.lines.clear()
        (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
            .get(ActivityNavigator) as MutableList<*>).clear()
    }

    /**
     * Dates are given in seconds since the epoch, matching the division by 1000 in the test; the
     * quiz number is used as both the feedback id and the quiz id.
     */
    private fun feedback(quiz: Int, from: Long, to: Long): FeedbackSettings = JsonParser.gson.fromJson(
        """{"id":$quiz,"title":"Feedback","quiz":$quiz,"type":"closable","dates":[{"dateStart":$from,"dateEnd":$to}]}""",
        FeedbackSettings::class.java)

    @Test
    fun anOpenQuizPopsUpOnce() {
        val now = System.currentTimeMillis() / 1000
        SettingsManager.instance.setFeedbackValues(listOf(feedback(1, now - 3600, now + 3600), feedback(7, now + 3600, now + 7200)))

        // quiz 7's window has not opened yet
        val modals = QuizModalProvider.instance.buildQuizModals()
        assertEquals(listOf("modal"), modals.map { it.type })
        assertEquals(true, modals[0].getBoolean("IS_MODAL_CLOSABLE"))

        // showing the quiz marks it as passed
        Robolectric.buildActivity(ScreenActivity::class.java,
            ScreenActivity.createIntent(RuntimeEnvironment.getApplication(), modals[0].target!!)).setup()
        // The quiz is marked as passed while the screen loads, so the test polls until the
        // provider returns no modals rather than checking once.
        idleUntil { QuizModalProvider.instance.buildQuizModals().isEmpty() }
    }
}
