/*
 * Gson-mapped leaderboard response holding a list of Standing rows, each with a nested UserInfo.
 * toRealmModel turns one row into an Entity inside EntityStore.executeInRealm, copying its pid,
 * user id, points, tid and last update.
 */
package app.data

import accessfilter.EntityStore
import app.model2.Entity
import app.storage.EntityBuilder
import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class LeaderboardResponse(
    @SerializedName("data")
    val data: List<Standing> = emptyList(),
) : BaseResponse() {

    class UserInfo(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("surName")
        val surName: String = "",
        @SerializedName("imageUrl")
        val imageUrl: String = "",
    )

    class Standing(
        @SerializedName("pid")
        val pid: Int = 0,
        @SerializedName("userInfo")
        val userInfo: UserInfo = UserInfo(),
        @SerializedName("points")
        val points: Int = 0,
        @SerializedName("max_points")
        private val maxPoints: Int = 0,
        @SerializedName("last_update")
        val lastUpdate: Long = 0,
        @SerializedName("tid")
        val tid: Int = 0,
    ) {

        /**
         * Builds the entity inside the realm callback and returns it as the block's result.
         * userInfo.id is stored under "USER_ID" and lastUpdate under "created".
         */
        fun toRealmModel(): Entity {
            return EntityStore.executeInRealm { realm ->
                val e = EntityBuilder.create(realm)
                e.updatePosition(pid)
                e.put(realm, "USER_ID", userInfo.id)
                e.put(realm, "points", points)
                e.put(realm, "tid", tid)
                e.put(realm, "created", lastUpdate)

                e
            }
        }
    }
}
