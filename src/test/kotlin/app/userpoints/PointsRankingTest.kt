package app.userpoints

import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.openScreen
import testutil.texts

/** The points ranking and a participant's points history (jobs 96, 97). */
@RunWith(RobolectricTestRunner::class)
class PointsRankingTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() = loadProject()

    /** Job 96: the leaderboard ranks the participants by their points total, with their places. */
    @Test
    fun theLeaderboardRanksByPoints() {
        val a = openScreen(2049)
        idleUntil { texts(a).windowed(8).contains(listOf("1", "Visitor Vera", "150", "2", "Speaker Boris", "50", "3", "Admin Anna")) }
    }

    /** Job 97: a participant's history lists each transaction with its points and reason. */
    @Test
    fun theHistoryListsTheTransactions() {
        val a = openScreen(2070)
        idleUntil { texts(a).windowed(2).contains(listOf("+150", "Welcome bonus")) }
    }
}
