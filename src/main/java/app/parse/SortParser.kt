/*
 * Builds a Profile chain from sort JSON. Each nested "sort" object becomes the parent of the
 * Profile built from the object that holds it.
 */
package app.parse

import com.google.gson.JsonObject
import io.realm.Realm
import app.model2.Profile
import app.json.optTypeOrEmpty

class SortParser(
    private val realm: Realm,
) {

    fun parseSort(jSort: JsonObject): Profile {
        val sort = Profile.create(realm)

        sort.setSortType(jSort.optTypeOrEmpty())

        if (jSort.has("sort")) {
            val jChildSort = jSort.getAsJsonObject("sort")
            sort.assignParent(parseSort(jChildSort))
        }
        
        // Removes the nested object so it is not parsed as a param. This mutates the caller's
        // JsonObject.
        jSort.remove("sort")

        val params = RelationJsonMapper.instance.parseParams(
                realm = realm,
                paramHolder = jSort
            )

        sort.putAll(realm, *params.toTypedArray())

        return sort
    }
}
