package app.points

import app.profile3.ProgressEntry

/** The points entries of the categories the user's points settings allow. */
object UserPointsUtils {
    fun filterPointsByAllowedCategories(points: List<ProgressEntry>): List<ProgressEntry> =
        PointsFilter.filterPointsByUserSettings(points)
}
