/*
 * Turns leaderboard tabs into pager pages: each LeaderBoardTab becomes one tab titled with its
 * category name, whose fragment shows a LEADER_LIST query of that tab's leaders in their given
 * order.
 */
package app.leaderboard

import androidx.fragment.app.FragmentManager
import app.screen2.ScreenFragment
import ui.tabs.ComponentTab
import ui.tabs.TabPagerAdapter

/**
 * The constructor is private, so instances come from create with their tabs already set.
 */
class LeaderBoardPagerAdapter private constructor(fm: FragmentManager) : TabPagerAdapter(fm) {

    companion object {
        fun create(leaderBoardTabs: List<LeaderBoardTab>, fm: FragmentManager): LeaderBoardPagerAdapter {
            val tabs = leaderBoardTabs.map { leaderBoardTab ->
                ComponentTab(
                        title = leaderBoardTab.category.name,
                        fragment = ScreenFragment.factory.create(LeaderBoardList.toLeaderList(leaderBoardTab.leaders))
                )
            }

            return with( LeaderBoardPagerAdapter(fm) ) {
                setItems(tabs)
                this
            }
        }
    }

}
