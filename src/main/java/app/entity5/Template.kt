/*
 * Wraps a RegionHolder model as a named layout template with an ordered list of ComponentGroup
 * regions. A name given at construction overrides the model's title. copy builds a detached
 * template with copied regions, and toRealmModel rewrites the title and region list into the
 * model.
 */
package app.entity5

import app.database.repository.RealmRepository
import app.model2.RegionHolder
import io.realm.Realm

/**
 * Private so that callers pass either a model or a name, through the two public constructors.
 */
class Template private constructor(model: RegionHolder?, name: String?) : ModelWrapper<RegionHolder, Template>(model) {

    override val modelClass: Class<RegionHolder> = RegionHolder::class.java
    var name: String = model?.titleValue ?: ""
    internal var regions: MutableList<ComponentGroup> = model?.regionList?.map { ComponentGroup(it) }?.toMutableList() ?: ArrayList()

    init {
        // The model's title is set first by the property initializer, and only a non-null name
        // replaces it.
        if (name != null) {
            this.name = name
        }
    }

    constructor(model: RegionHolder? = null) : this(model, null)

    constructor(name: String) : this(null, name)

    override val repository: RealmRepository<RegionHolder, Template>
        get() = RealmRepository(objFactory = { Template(it) }, modelClass = modelClass)

    companion object

    fun addRegion(region: ComponentGroup) {
        addRegions(listOf(region))
    }

    fun addRegions(regions: Collection<ComponentGroup>) {
        this.regions.addAll(regions)
    }

    /**
     * The result has no model and copies of every region, so changes to it leave this template
     * alone.
     */
    fun copy(): Template {
        val newTemplate = Template()
        newTemplate.name = name
        regions.map { it.copy() }.forEach { newTemplate.addRegion(it) }
        return newTemplate
    }

    fun getRegions(): MutableList<ComponentGroup> {
        return regions
    }

    fun removeRegion(name: String) {
        regions.firstOrNull { it.name == name }?.let {
            regions.remove(it)
        }
    }

    override fun toRealmModel(realm: Realm): RegionHolder {
        // The region list is cleared before refilling so repeated saves don't duplicate regions.
        val model = super.toRealmModel(realm)
        model.title = name
        model.regionList.clear()
        model.regionList.addAll(regions.map { it.toRealmModel(realm) })
        return model
    }

    override fun copyFrom(o: Template) {
        super.copyFrom(o)
        this.name = o.name
        // Shares o's regions list by reference instead of copying its regions as copy does.
        this.regions = o.regions
    }

    override fun toString(): String {
        return "$revision:$name"
    }
}
