/*
 * Wraps a Site model as a screen made of named regions, each a ComponentGroup holding Query
 * components. A screen is built from a stored model, from an entity, or from a template name, and
 * the last option replaces the regions with those of a copied template. Callers then add or look
 * up regions and components by name or type, and toRealmModel writes the regions and template back
 * into a Site. Regions are matched in list order, so lookups return the first match.
 */
package app.entity5

import app.database.repository.RealmRepository
import app.database.repository.ScreenComponentCache
import app.database.repository.TemplateRepository
import app.model2.Site
import io.realm.Realm

class Screen private constructor(model: Site?, templateName: String?, entity: Entity?) :
    EntryObject<Site, Screen>(model, entity) {
    override val modelClass: Class<Site> = Site::class.java
    /**
     * Internal mutable list that getRegions hands out directly, so callers who change it change
     * this screen.
     */
    internal var regions: MutableList<ComponentGroup> = model?.regions?.map { ComponentGroup(it) }?.toMutableList() ?: ArrayList()
    var template: Template? = model?.owner?.let { Template(it) }
    var config: ScreenConfig? = null

    /** The action that opened this screen; ActionHandler sets it before navigating. */
    var callbackAction: ActionObject? = null
        private set

    /**
     * An unknown name leaves template null and regions empty, while a null or empty name keeps
     * whatever the model gave.
     */
    init {
        // A named template replaces the model's template and regions with a copy of its own
        if (templateName != null && templateName.isNotEmpty()) {
            val template = TemplateRepository().findObjectByName(templateName)
            this.template = template?.copy()
            type = "screen"
            // This is the copied template's own list, so from here on the screen and its template
            // share one regions list.
            regions = this.template?.getRegions() ?: ArrayList()
        }
    }

    constructor(model: Site? = null) : this(model, null, null)

    constructor(templateName: String) : this(null, templateName, null)

    constructor(entity: Entity) : this(null, null, entity)

    override val repository: RealmRepository<Site, Screen>
        get() = ScreenComponentCache()

    override fun toRealmModel(realm: Realm): Site {
        val screen = super.toRealmModel(realm)
        screen.regions.clear()
        screen.regions.addAll(regions.map { it.toRealmModel(realm) })
        // A null template is passed to assignOwner as null.
        screen.assignOwner(template?.toRealmModel(realm))
        return screen
    }

    override fun copyFrom(o: Screen) {
        super.copyFrom(o)
        this.regions = o.regions
        this.template = o.template
    }

    fun setCallback(action: ActionObject?) {
        callbackAction = action
    }

    fun addRegion(newRegion: ComponentGroup) {
        addRegions(listOf(newRegion))
    }

    fun addRegions(regions: Collection<ComponentGroup>) {
        // Entries equal to the new ones are removed first, so adding a region again moves it to
        // the end instead of duplicating it.
        this.regions.removeAll(regions)
        this.regions.addAll(regions)
    }

    fun addComponent(regionName: String, component: Query, prepend: Boolean = false) {
        // A missing region is created with the given name and appended before the component is
        // added.
        val group = findRegion(regionName) ?: ComponentGroup(regionName).also { addRegion(it) }
        if (prepend) {
            // Prepending inserts straight into the components list and skips any logic in
            // ComponentGroup.addComponent.
            group.components.add(0, component)
        } else {
            group.addComponent(component)
        }
    }

    fun findFirstComponent(type: String): Query? {
        // Only the first region that has the type is searched, even if later regions also hold
        // components of it.
        return regions.firstOrNull { it.hasComponent(type) }?.findComponent(type)
    }

    fun findComponentOfType(componentType: String): Query? {
        return regions.firstOrNull { it.hasComponent(componentType) }?.findComponent(componentType)
    }

    fun findRegion(name: String): ComponentGroup? {
        return regions.firstOrNull { it.name == name }
    }

    fun getRegions(): MutableList<ComponentGroup> {
        return regions
    }

    fun hasComponentType(componentType: String): Boolean {
        return regions.any { it.hasComponent(componentType) }
    }

    fun hasRegion(regionName: String): Boolean {
        return regions.any { it.name == regionName }
    }

    fun removeRegion(regionName: String) {
        if (hasRegion(regionName)) {
            findRegion(regionName)?.let {
                regions.remove(it)
            }
        }
    }

    fun addRegionUnique(newRegion: ComponentGroup) {
        // Unlike addRegions, this matches by name, so any region with the same name is replaced
        // whatever its contents.
        regions.removeAll { it.name == newRegion.name }
        regions.add(newRegion)
    }

    override fun toString(): String {
        return "screen id=$revision"
    }

    companion object
}
