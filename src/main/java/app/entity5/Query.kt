/*
 * Wraps a SceneHolder model as an editable component. The constructor unpacks the model's
 * entities, filters, view modes and details into wrapper objects, callers change those lists, and
 * toRealmModel rebuilds each Realm list from them. Entities are kept unfiltered in entitiesRaw,
 * while reads through getEntities, getNavIcons or the entities property go through AccessFilters.
 * copyFrom takes over another Query's lists by reference, so later edits to either Query show in
 * both.
 */
package app.entity5

import app.booking.EntityWrapper
import app.database.repository.RealmRepository
import app.database.repository.ViewComponentRepository
import app.filter.FilterFactory
import app.filter4.EntityFilter
import app.model2.Profile
import app.model2.SceneHolder
import app.model2.Setting
import sort.SortObject
import accessfilter.AccessFilters
import io.realm.Realm

/**
 * The public constructors at the end each pass one argument and leave the other null, so a Query
 * starts either from a stored model or from an entity.
 */
class Query private constructor(model: SceneHolder?, entity: Entity?) : EntryObject<SceneHolder, Query>(model, entity) {

    override val modelClass: Class<SceneHolder> = SceneHolder::class.java
    @get:JvmName("entitiesRawValue")
    var entitiesRaw: MutableList<Entity> = model?.entities?.map { Entity(it) }?.toMutableList() ?: ArrayList()

    /** Every entity, unfiltered (getEntities() applies the access filter). */
    fun getEntitiesRaw(): MutableList<Entity> = entitiesRaw
    /**
     * Each stored filter model goes through FilterFactory, which picks the concrete EntityFilter
     * to build.
     */
    var filters: MutableList<EntityFilter> = model?.filters?.map { FilterFactory.createFilterFromModel(it) }?.toMutableList() ?: ArrayList()
    var relatedEntities: List<Entity> = model?.viewModes?.map { Entity(it) }?.toMutableList() ?: ArrayList()
    /**
     * Stays null when the model has no detail2, and toRealmModel then writes a null detailValue.
     */
    var geoFilter: SortObject? = model?.detail2?.let { SortObject(it) }
    var primaryFilter: EntityFilter? = model?.filter?.let { FilterFactory.createFilterFromModel(it) }

    constructor(entity: EntityWrapper<*>?) : this(entity?.entity)

    companion object {
        fun createForComponentType(componentType: String): Query {
            // Query() resolves to the constructor with a null model, so every list starts empty
            // and both filters are null before the type is set.
            val group = Query()
            group.type = componentType
            return group
        }
    }

    override val repository: RealmRepository<SceneHolder, Query>
        get() = ViewComponentRepository()

    override fun copyFrom(o: Query) {
        super.copyFrom(o)
        // The lists are assigned rather than copied, so this Query and o share the same mutable
        // lists afterwards.
        this.entitiesRaw = o.entitiesRaw
        this.filters = o.filters
        this.relatedEntities = o.relatedEntities
        this.geoFilter = o.geoFilter
        this.primaryFilter = o.primaryFilter
    }

    fun getEntities(): List<Entity> {
        // Callers see only entities passing AccessFilters; entitiesRaw keeps all of them.
        return AccessFilters.filterObjectList(entitiesRaw)
    }

    /** The top bar's icons are its entities. */
    fun getNavIcons(): List<Entity> = getEntities()

    /** Replaces every entity with a copy of the given list. */
    fun setEntities(entities: List<Entity>) {
        // toMutableList makes a new list, so later changes to the caller's list do not reach
        // entitiesRaw.
        this.entitiesRaw = entities.toMutableList()
    }

    /** getEntities()/setEntities() as a property. */
    var entities: List<Entity>
        @JvmName("entitiesValue") get() = getEntities()
        @JvmName("entitiesAssign") set(value) = setEntities(value)

    fun addEntities(entities: Collection<Entity>) {
        // Appends to the unfiltered list, so an entity that AccessFilters hides is still stored
        // and persisted.
        this.entitiesRaw.addAll(entities)
    }

    fun addEntity(entity: Entity) {
        addEntities(listOf(entity))
    }

    fun addFilter(filter: EntityFilter) {
        addFilters(listOf(filter))
    }

    fun addFilters(filters: Collection<EntityFilter>) {
        this.filters.addAll(filters)
    }

    override fun toString(): String {
        // For example, revision 3 and type "list" give "3:list".
        return "$revision:$type"
    }

    /**
     * Each Realm list is cleared before it is refilled, so saving the same Query twice does not
     * duplicate members; the full entitiesRaw is written, not the filtered view, and the casts
     * throw if a filter builds a model of another type.
     */
    override fun toRealmModel(realm: Realm): SceneHolder {
        val item = super.toRealmModel(realm)
        item.entities.clear()
        item.entities.addAll(entitiesRaw.map { it.toRealmModel(realm) })
        item.filters.clear()
        item.filters.addAll(filters.map { it.toRealmModel(realm) as Setting })
        item.viewModes.clear()
        item.viewModes.addAll(relatedEntities.map { it.toRealmModel(realm) })
        item.detailValue = geoFilter?.toRealmModel(realm) as Profile?
        item.filterValue = primaryFilter?.toRealmModel(realm) as Setting?
        return item
    }

    constructor(model: SceneHolder? = null) : this(model, null)
    constructor(entity: Entity?) : this(null, entity)
}
