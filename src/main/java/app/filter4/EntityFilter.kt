/*
 * Defines the abstract tree of entity filters. A filter comes from a stored Setting, whose nested
 * filters become sub-filters, or from FilterBuilder. resolveEntities asks the store for
 * candidates, passing QueryModifier sub-filters into the query, then runs every sub-filter's
 * filterEntities in memory, depth first, and finally reorders by entityIds when any are set. The
 * same entityIds drive both the store lookup and matchesEntity.
 */
package app.filter4

import accessfilter.Config
import accessfilter.EntityStore
import app.entity5.Entity
import app.entity5.ParamHolder
import app.filter.FilterFactory
import app.model2.Setting
import com.google.gson.JsonObject

abstract class EntityFilter protected constructor(
    model: Setting?,
    filterType: String?
) : ParamHolder<Setting, EntityFilter>(model) {
    private var subFilters: MutableList<EntityFilter>
    /**
     * Empty means no id restriction; a non-empty list also fixes the order of resolveEntities
     * results.
     */
    var entityIds: MutableList<Int>

    init {
        // A null model or filterList gives no sub-filters; each stored child becomes a concrete
        // filter through FilterFactory.
        this.subFilters = model?.filterList?.map { FilterFactory.createFilterFromModel(it) }?.toMutableList() ?: mutableListOf()
        entityIds = model?.idValues?.toMutableList() ?: mutableListOf()
        if (filterType != null) {
            this.type = filterType
        }
    }

    override val modelClass: Class<Setting>
        get() = app.model2.Setting::class.java

    val entityType: String
        get() = getString("entityType")

    /** The filter's type, as the filter panel's view modes name it (filterType). */
    val filterType: String
        get() = type

    /** The entity type an entity-type filter is bound to; blank means any type. */
    val primaryFilter: String
        get() = entityType

    /** The entities a filter panel offers as options: those of entityType, limited to entityIds. */
    val optionEntities: List<Entity>
        get() = resolveEntities()
    /**
     * A new repository is made on each access, given a supplier of the default Realm and a
     * Setting-to-filter mapper through FilterFactory.
     */
    override val repository: app.database.repository.RealmRepository<app.model2.Setting, EntityFilter>
        get() = app.database.repository.RealmRepository(
            { io.realm.Realm.getDefaultInstance() },
            { model: app.model2.Setting -> FilterFactory.createFilterFromModel(model) },
            this.modelClass
        )

    fun addSubFilter(subFilter: EntityFilter) {
        addSubFilters(listOf(subFilter))
    }

    fun addSubFilters(subFilters: Collection<EntityFilter>) {
        this.subFilters.addAll(subFilters)
    }

    /**
     * The copy is made by type, not from the model, so ids, params and sub-filters are copied by
     * hand, sub-filters recursively.
     */
    fun deepCopy(): EntityFilter {
        val newFilter = FilterFactory.createFilter(this.type)
        newFilter.entityIds = this.entityIds.toMutableList()
        newFilter.subFilters.addAll(
            this.subFilters.map { obj: EntityFilter -> obj.deepCopy() })
        newFilter.params.addAll(this.params.map { param: app.entity5.SearchParam -> param.copy() })
        return newFilter
    }

    /**
     * With entityType "term": ids [] match (9, "term") but not (9, "tag"); ids [4] match only (4,
     * "term").
     */
    fun matchesEntity(id: Int, type: String): Boolean {
        return if (entityIds.isEmpty()) {
            entityType == type
        } else {
            entityType == type && entityIds.contains(id)
        }
    }

    fun matchesJson(jsonObj: JsonObject): Boolean {
        // A missing "id" leaves 0 and a missing "type" leaves an empty string, which matches only
        // a filter with an empty entityType.
        var id = 0
        val jsonId = jsonObj["id"]
        if (jsonId != null) {
            id = jsonId.asInt
        }

        var type = ""
        val jsonType = jsonObj["type"]
        if (jsonType != null) {
            type = jsonType.asString ?: ""
        }

        return matchesEntity(id, type)
    }

    /**
     * Query modifiers run inside the store query first. With explicit ids, the sub-filtered
     * result is put in entityIds order; ids with no hit are dropped.
     */
    fun resolveEntities(): List<Entity> {
        // Query-modifier children are passed to the store query and also run again in
        // applySubFilters; this filter's own filterEntities is not called here.
        val queryFilters = applyQueryFilters(subFilters.filterIsInstance<QueryModifier>())
        var results = applySubFilters(queryFilters)
        if (entityIds.isNotEmpty()) {
            val idMap = results.associateBy { it.id }
            // Ids [3, 1, 3] over hits for 1 and 3 give [e3, e1, e3].
            results = entityIds.mapNotNull { idMap[it] }
        }
        return results
    }

    /** The call form used by list loaders for resolveEntities(). */
    fun generate(): List<Entity> = resolveEntities()

    protected fun applyQueryFilters(queryFilters: List<QueryModifier>): List<Entity> {
        val entityType = this.entityType
        // A blank entityType queries all types with the modifiers alone, without entityIds.
        return if (entityType.isNotBlank()) {
            EntityStore.Companion.findEntities(entityType, entityIds, queryFilters)
        } else EntityStore.Companion.queryEntities(queryFilters)
    }

    /**
     * Returns this when it is of the given type, else the first filter of that type found in the
     * sub-filters' subtrees.
     */
    fun findSubFilter(type: String): EntityFilter? {
        // Depth first: a child's whole subtree is searched before its next sibling.
        return if (!isType(type)) {
            subFilters.firstNotNullOfOrNull { subFilter: EntityFilter ->
                subFilter.findSubFilter(type)
            }
        } else this
    }

    /**
     * entityIds are not compared, so two relationship filters with equal entityType and relType
     * but ids [1] and [2] count as the same.
     */
    fun isSameRelationship(another: EntityFilter): Boolean {
        if (this.type != another.type) {
            return false
        }

        if (this.type == "relationship") {

            // check for specific relationship
            val fieldsToCheck =
                listOf("entityType", "relType")
            for (field in fieldsToCheck) {
                if (getString(field) != another.getString(field)) {
                    return false
                }
            }
        }

        return true
    }

    fun replaceEntityIds(entityIds: Collection<Int>) {
        this.entityIds = entityIds.toMutableList()
    }

    protected fun applySubFilters(entities: List<Entity>): List<Entity> {
        // apply subs
        var results = entities
        for (subFilter in subFilters) {
            // Each child narrows the running list, then its own children narrow that before the
            // next sibling runs; children A(B) and C run in the order A, B, C.
            results = subFilter.applySubFilters(
                subFilter.filterEntities(results)
            )
        }

        return results
    }

    abstract fun filterEntities(entities: List<Entity>): List<Entity>
    class FilterBuilder {
        private var type: String? = null
        private val subFilters = ArrayList<EntityFilter>()
        private val ids = ArrayList<Int>()
        private val params: MutableMap<String, Any> = HashMap()
        fun addSubFilter(subFilter: EntityFilter): FilterBuilder {
            subFilters.add(subFilter)
            return this
        }

        fun putParam(key: String, value: Any): FilterBuilder {
            params[key] = value
            return this
        }

        fun build(): EntityFilter {
            val entityFilter = FilterFactory.createFilter(type)
            entityFilter.addSubFilters(subFilters)
            entityFilter.replaceEntityIds(ids)
            // Params are set after sub-filters and ids; a key put twice keeps the later value.
            for ((key, value) in params) {
                entityFilter.setValue(key, value)
            }

            return entityFilter
        }

        fun entityType(entityType: String): FilterBuilder {
            params["entityType"] = entityType
            return this
        }

        fun type(type: String): FilterBuilder {
            this.type = type

            // if type is CONTENT, exclude private by default
            if ("content" == type) {
                // When the provider returns false, a content filter gets a child dropping entities
                // whose isPrivate is true; calling type("content") twice adds it twice.
                if (!Config.Providers.booleanProvider()) {
                    val valueFilter = ValueFilter(null)
                    valueFilter.setValue("key", "isPrivate")
                    valueFilter.setValue("valueType", "boolean")
                    valueFilter.setValue("operator", "!=")
                    valueFilter.setValue("value", true)
                    subFilters.add(valueFilter)
                }
            }
            return this
        }

        fun entityIds(ids: Collection<Int>?): FilterBuilder {
            if (ids != null) {
                // Ids add up across calls; null adds nothing.
                this.ids.addAll(ids)
            }
            return this
        }
    }

    companion object
}
