/*
 * Narrows progress entries and user points to a list of rating categories by checking each item's
 * tid against the categories' tids. When the categories count as including every category, the
 * input list is returned unchanged rather than as a filtered copy. The categories come either from
 * the user's settings or from a leaderboard component's ratingCategories JSON parameter, which
 * falls back to the settings when it parses to an empty list.
 */
package app.points

import app.config.UserPointsSettings
import app.json.JsonParser
import app.leaderboard.LeaderBoardComponent
import app.profile3.ProgressEntry
import app.settings.SettingsManager
import app.user2.UserPoints

object PointsFilter {
    private fun parseCategories(component: LeaderBoardComponent): List<UserPointsSettings.UserPointsCategory> {
        val categoriesStr = component.params.getString("ratingCategories", "[]")
        // The TypeToken subclass keeps the generic List element type at runtime, so Gson builds
        // UserPointsCategory objects rather than plain maps.
        val token = CategoriesTypeToken().getType()
        return JsonParser.gson.fromJson<List<UserPointsSettings.UserPointsCategory>>(categoriesStr, token)
    }

    /**
     * Return given points list which each point list filter by corresponding category
     * if user points category is all user points categories then return given items list
     */
    fun filterPointsByUserSettings(points: List<ProgressEntry>): PointList {
        val pointsSettings = SettingsManager.instance.userPoints
        return filterPointsByCategories(points.toMutableList(), pointsSettings.categories)
    }

    fun filterItemsByUserSettings(points: List<UserPoints>): List<UserPoints> {
        return filterItemsByCategories(points, SettingsManager.instance.userPoints.categories)
    }

    /**
     * Return given points list which each point list filter by corresponding category
     * if user points category is all user points categories then return given items list
     */
    fun filterPointsByCategories(
        pointList: PointList, categories: List<UserPointsSettings.UserPointsCategory>
    ): PointList {
        // The settings object is built only to read hasAllCategory for these categories.
        val pointsSettings = UserPointsSettings(0, categories)
        return if (pointsSettings.hasAllCategory) pointList
        else {
            val tids = categories.map { it.tid }
            val list: PointList = mutableListOf()
            for (point in pointList) {
                // Input order and duplicates are kept, and items whose tid matches no category are
                // dropped.
                if (point.tid in tids) {
                    list.add(point)
                }
            }
            list
        }
    }

    fun filterItemsByCategories(
        pointList: List<UserPoints>, categories: List<UserPointsSettings.UserPointsCategory>
    ): List<UserPoints> {
        val pointsSettings = UserPointsSettings(0, categories)
        return if (pointsSettings.hasAllCategory) pointList
        else {
            val tids = categories.map { it.tid }
            val list: MutableList<UserPoints> = mutableListOf()
            for (point in pointList) {
                if (point.tid in tids) {
                    list.add(point)
                }
            }
            list
        }
    }

    fun getCategoriesOrDefault(component: LeaderBoardComponent): List<UserPointsSettings.UserPointsCategory> {
        // An empty parse result falls back to the user's settings, and so does the "[]" default
        // used when the parameter is missing.
        return parseCategories(component).takeIf { it.isNotEmpty() }
            ?: SettingsManager.instance.userPoints.categories
    }

    private class CategoriesTypeToken : com.google.gson.reflect.TypeToken<List<UserPointsSettings.UserPointsCategory>>()
}
