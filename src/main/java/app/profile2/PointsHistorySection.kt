/*
 * Pairs an optional points category with its point count.
 */
package app.profile2

import app.config.UserPointsSettings

data class PointsHistorySection(val category: UserPointsSettings.UserPointsCategory?, val points: Int)
