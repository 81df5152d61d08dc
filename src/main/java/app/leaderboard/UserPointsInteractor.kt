/*
 * Loads user points and turns them into ranked leaderboard tabs. getLeaderBoard fetches all point
 * records from the API and switches to the main thread. It then stores any unknown users locally
 * and wraps each record as a ProgressEntry. Next it keeps the records that match the requested
 * categories and the user settings, and finally groups and sums them per category and per user.
 * getUserPoints is a separate path that reads one user's entries through the local entity
 * repository.
 */
package app.leaderboard

import accessfilter.EntityStore
import app.config.UserPointsSettings
import app.data.LeaderboardResponse
import app.entity5.Entity
import app.network2.ApiManager
import app.paging.unwrapSingle
import app.parse.RealmEntityRepository
import app.points.PointsFilter
import app.profile3.LeaderboardEntry
import app.profile3.ProgressEntry
import api.response.ListResponse
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 *
 * Interactor para los puntos de los usuarios y el ranking.
 */
class UserPointsInteractor {

    /**
     * Sums each user's entries, sorts them by descending score, keeps the first top leaders when
     * top is set, then numbers the places. Example: user 7 with entries 3 and 4 and user 9 with 5
     * give scores 7 then 5. Ties keep the order in which users first appear; a top of 0 yields an
     * empty tab.
     */
    private fun buildTab(category: UserPointsSettings.UserPointsCategory, points: List<ProgressEntry>, top: Int?): LeaderBoardTab {
        val listOfAllPoints = points
        val summedPoints = listOfAllPoints
                .groupBy { it.userId }
                .mapValues {
                    it.value.fold(0) { acum, entry -> acum + entry.points }
                }
        val toLeaders = summedPoints.map { LeaderboardEntry.create(it.key, it.value) }
        val sortedLeaders = toLeaders.sortedByDescending { it.score }
        val finalLeaderList = sortedLeaders.run {
            top?.let { take(it) } ?: this
        }
        // Places are written onto the leader entries themselves, after truncation.
        assignPlaces(finalLeaderList)

        return LeaderBoardTab(category, finalLeaderList)
    }

    /**
     * Verificamos que el usuario esté guardado en la base de datos; si no está, lo agregamos.
     */
    private fun ensureUserExists(userInfo: LeaderboardResponse.UserInfo) {
        with(EntityStore) {
            // Inserts only when no "user" entity with this id exists, so repeated fetches do not
            // duplicate users.
            if ( createWrapper().findEntity("user",userInfo.id) == null ) {
                executeInRealm {
                    app.storage.EntityBuilder.create(it).apply {
                        updatePosition(userInfo.id)
                        name = "user"
                        put(it,"name",userInfo.name)
                        put(it,"surName",userInfo.surName)
                        put(it,"imageUrl",userInfo.imageUrl)
                        put(it,"oldImageUrl",userInfo.imageUrl)
                        insert(it)
                    }
                }
            }
        }
    }

    /**
     * No categories give no tabs, and a single category takes all filtered points without checking
     * tid. With several categories, a category without points gets no tab, and tabs follow the
     * order in which each tid first appears. Every tid present must match a category, or the !!
     * throws.
     */
    private fun buildTabs(allPoints: List<ProgressEntry>, top: Int?, categories: List<UserPointsSettings.UserPointsCategory>): List<LeaderBoardTab> {
        val filteredPoints = PointsFilter.filterPointsByUserSettings(allPoints)
        return when {
            categories.isEmpty() -> emptyList()
            categories.size == 1 -> listOf(buildTab(categories[0], filteredPoints, top))
            else -> {
                val groupedPoints = filteredPoints.groupBy {
                    it.tid
                }
                val groupedCategories = groupedPoints.mapKeys {
                    categories.find { category -> category.tid == it.key }!!
                }
                groupedCategories.map {
                    buildTab(it.key, it.value, top)
                }
            }
        }
    }

    private fun fetchAllPoints(): Single<List<ProgressEntry>> {
        // observeOn comes before map, so mapTotalPoints and its local user inserts run on the main
        // thread.
        return ApiManager.current().getTotalPoints()
                .unwrapSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    mapTotalPoints(it)
                }
    }

    fun getLeaderBoard(top: Int?, categories: List<UserPointsSettings.UserPointsCategory>): Single<List<LeaderBoardTab>> {
        return fetchAllPoints()
                .map { allPoints ->
                    PointsFilter.filterPointsByCategories(allPoints.toMutableList(), categories)
                }
                .map { allPoints ->
                    buildTabs(allPoints, top, categories)
                }
    }

    fun getUserPoints(userId: Int): Single<List<ProgressEntry>> {
        return ApiManager.current().getPointsForUser(userId)
                .unwrapSingle()
                .map {
                    parseUserPoints(it)
                }
    }

    private fun parseUserPoints(response: ListResponse<JsonObject>): List<ProgressEntry> {
        return RealmEntityRepository
                .appInstance
                .fetchEntities(response.dataList, "points")
                .map { Entity(it) }
                .map { ProgressEntry(it) }

    }

    /**
     * Users are stored before the records are converted, so each user in the response exists
     * locally before entries are built.
     */
    private fun mapTotalPoints(response: LeaderboardResponse) : List<ProgressEntry> {
        response.data.forEach { leaderBoardProgress ->
            ensureUserExists(leaderBoardProgress.userInfo)
        }
        return response.data.map { it.toRealmModel() }.map { ProgressEntry(Entity(it)) }
    }

    /**
     * Dense ranking: equal scores share a place, and the next lower score takes the next number.
     * Example: scores 10, 10, 8, 5 get places 1, 1, 2, 3. An empty list writes nothing.
     */
    private fun assignPlaces(list: List<LeaderboardEntry>) {
        var previousScore = list.getOrNull(0)?.let {
            it.entity.putValue("place", 1)
            it.score
        } ?: 0

        list.drop(1).fold(1) { place, item ->
            val newPlace = if (item.score == previousScore) place else place + 1
            item.entity.putValue("place", newPlace)
            previousScore = item.score
            newPlace
        }
    }


}
