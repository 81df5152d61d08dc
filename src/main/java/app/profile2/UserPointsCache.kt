package app.profile2

import app.cache.Cache
import zalvero.instance.ZalveroInstance as AppInstance
import app.json.JsonParser
import app.json.ShareHelper as PreferencesFactory
import app.user2.UserPoints
import com.google.gson.reflect.TypeToken
import preferences.SharedPreferencesWrapper

/**
 * One preferences file per user ("UserPoints_<id>"), holding the list as JSON under "points_<id>".
 */
class UserPointsCache(
        private val userId: Int,
        appInstance: AppInstance
) : SharedPreferencesWrapper(PreferencesFactory.create("UserPoints_$userId", appInstance)), Cache<List<UserPoints>> {

    private fun pointsKey(userId: Int): String {
        val key = "points_" + userId
        return key
    }

    override var data: List<UserPoints>?
        get() = load()
        set(value) = setPoints(value)

    public fun loadPoints(): List<UserPoints> {
        // A missing key reads as "[]", giving an empty list.
        val savedPoints = getStringOrDefault(pointsKey(userId), "[]")
        val token = object : TypeToken<List<UserPoints>>() {}.type
        val points = JsonParser.gson.fromJson<List<UserPoints>>(savedPoints, token)
        return points
    }

    public fun savePoints(value: List<UserPoints>?) {
        // A null list is passed to putValue as null rather than as JSON.
        val points = value?.let { JsonParser.gson.toJson(it) }
        putValue(pointsKey(userId), points)
    }

    fun load(): List<UserPoints> {
        val it = loadPoints()
        return it
    }

    fun setPoints(value: List<UserPoints>?) {
        val it = value
        savePoints(it)
    }
}
