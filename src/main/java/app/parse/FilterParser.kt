/*
 * Builds a Setting from each filter JSON object: a fresh id, the type as name, the ids under
 * "identifiers", nested "filters" parsed recursively into children, then the remaining params
 * stored on it.
 */
package app.parse

import app.events2.RealmIdGenerator
import app.json.optTypeOrEmpty
import app.model2.Setting
import com.google.gson.JsonObject
import io.realm.Realm

class FilterParser(private val realm: Realm) {

    fun parseFilter(filter: JsonObject): Setting {
        val setting = Setting().apply {
            setMaxValue(RealmIdGenerator.nextId(realm, Setting::class.java))
            name = filter.optTypeOrEmpty()
            setIdList(RelationJsonMapper.instance.getIdsAsString(filter, "identifiers"))
            addFilters(parseFilters(filter.getObjects("filters")))

        }

        val params = RelationJsonMapper.instance.parseParams(realm, filter)
        setting.putAll(realm, *params.toTypedArray())

        return setting
    }

    /**
     * Results keep the input order, one Setting per object.
     */
    fun parseFilters(filters: List<JsonObject>): List<Setting> = filters.mapTo(ArrayList()) { parseFilter(it) }
}
