package app.leaderboard

import app.agenda.ListComponent
import app.entity5.Query
import app.event.list.BaseListItem
import app.event.list.LeaderListItem
import app.component.BaseComponent
import app.profile3.LeaderboardEntry

class LeaderBoardList(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    override fun createComponent(itemObj: Query): BaseListItem {
        return LeaderListItem(itemObj, this)
    }

    companion object {

        /**
         * The LEADER entries are carried over, in the given order, each with the place that
         * assignPlaces wrote onto it.
         */
        fun toLeaderList(leaders: List<LeaderboardEntry>): Query {
            return Query().apply {
                setType("LEADER_LIST")
                entitiesRaw.addAll(leaders.map { it.entity })
            }
        }

    }

}
