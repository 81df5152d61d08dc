/*
 * Turns template JSON into RegionHolder objects. Each gets regions built from its "regions"
 * entries and fresh Realm ids. Every parsed template is kept both in a position-keyed SparseArray
 * and in a list for later lookup.
 */
package app.parse

import android.util.SparseArray
import com.google.gson.JsonObject
import app.events2.RealmIdGenerator
import io.realm.Realm
import app.model2.Region
import app.model2.RegionHolder
import app.json.optIdOrZero

class TemplateRegionParser(private val realm: Realm) {

    val templatesById = SparseArray<RegionHolder>()
    val templateList: ArrayList<RegionHolder> = ArrayList<RegionHolder>()

    /**
     * Returns null for an unknown id.
     */
    fun getTemplate(templateId: Int): RegionHolder? = templatesById.get(templateId)

    fun parseRegion(regionObject: JsonObject): Region = createRegion(regionObject.getString("name"))

    fun parseRegions(regions: List<JsonObject>): List<Region> =
        regions.map { parseRegion(it) }

    fun parseTemplate(template: JsonObject): RegionHolder {
        val templateItem = RegionHolder()
        templateItem.setCount(RealmIdGenerator.nextId(realm, RegionHolder::class.java))
        // The position comes from the JSON id, or 0 when it is absent, and it is the key used for
        // lookups.
        templateItem.updatePosition(template.optIdOrZero())
        templateItem.title = template.getString("name")
        templateItem.addRegions(parseRegions(template.getObjects("regions")))
        return templateItem
    }

    fun parseTemplates(templates: List<JsonObject>): Map<Int, RegionHolder> {
        val templateItems = templates.map { parseTemplate(it) }
        templateItems.forEach {
            templatesById.put(it.position, it)
            templateList.add(it)
        }
        // With duplicate positions, the SparseArray and this map keep the last template, while
        // templateList keeps them all.
        return mapOf(*templateItems.map { it.position to it }.toTypedArray())
    }

    fun createRegion(name: String): Region {
        val region = Region()
        region.assignTypeId(RealmIdGenerator.nextId(realm, Region::class.java))
        region.assignName(name)
        return region
    }
}
