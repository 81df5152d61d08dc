/*
 * Pairs one points category with the ranked, placed leaders of its tab.
 */
package app.leaderboard

import app.config.UserPointsSettings
import app.profile3.LeaderboardEntry

data class LeaderBoardTab (
        val category: UserPointsSettings.UserPointsCategory,
        val leaders: List<LeaderboardEntry>
)
