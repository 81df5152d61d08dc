/*
 * Stores one user's points list as JSON in a preferences file named for the user id, and exposes
 * it through Cache's `data` property. A read parses the saved string and falls back to "[]", which
 * gives an empty list. A write serializes the list, and a null list is passed to putValue as null.
 */
package app.profile2

import app.cache.Cache
import zalvero.instance.ZalveroInstance as AppInstance
import app.json.JsonParser
import app.json.ShareHelper as PreferencesFactory
import app.user2.UserPoints
import com.google.gson.reflect.TypeToken
import preferences.SharedPreferencesWrapper

class UserPointsCache(
        private val userId: Int,
        appInstance: AppInstance
) : SharedPreferencesWrapper(PreferencesFactory.create("UserPoints_$userId", appInstance)), Cache<List<UserPoints>> {

    /**
     * For user 7, the file is "UserPoints_7" and the key is "points_7".
     */
    private fun pointsKey(userId: Int): String {
        return "points_" + userId
    }

    override var data: List<UserPoints>?
        get() = load()
        set(value) = setPoints(value)

    public fun loadPoints(): List<UserPoints> {
        // If nothing is saved, the fallback "[]" parses to an empty list rather than null.
        val savedPoints = getStringOrDefault(pointsKey(userId), "[]")
        // The TypeToken keeps the element type, so Gson builds UserPoints objects and not generic
        // maps.
        val token = object : TypeToken<List<UserPoints>>() {}.type
        return JsonParser.gson.fromJson<List<UserPoints>>(savedPoints, token)
    }

    public fun savePoints(value: List<UserPoints>?) {
        // A null list stays null and is not serialized.
        val points = value?.let { JsonParser.gson.toJson(it) }
        putValue(pointsKey(userId), points)
    }

    fun load(): List<UserPoints> {
        return loadPoints()
    }

    fun setPoints(value: List<UserPoints>?) {
        val it = value
        savePoints(it)
    }
}
