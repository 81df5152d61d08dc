/*
 * Wraps a Realm Region as an editable group made of a name and a mutable list of Query components.
 * Both are read from the model at construction and written back by toRealmModel. The repository
 * builds ComponentGroup instances through its factory lambda. Equality and hashing use the name
 * alone, so groups with equal names compare equal whatever their components.
 */
package app.entity5

import app.database.repository.RealmRepository
import app.model2.Region
import io.realm.Realm

class ComponentGroup private constructor(model: Region?, name: String?): ModelWrapper<Region, ComponentGroup>(model) {
    override val modelClass = Region::class.java
    override val repository: app.database.repository.RealmRepository<app.model2.Region, app.entity5.ComponentGroup>
        get() = RealmRepository(objFactory = { app.entity5.ComponentGroup(it) }, modelClass = modelClass)

    @get:JvmName("regionName") @set:JvmName("regionName")
    var name: String = model?.name ?: ""

    fun getName(): String = name

    fun setName(value: String) {
        name = value
    }

    var components: MutableList<app.entity5.Query> = model?.components?.map { Query(it) }?.toMutableList() ?: mutableListOf()
        private set

    /**
     * Копирует наименование и компоненты из [o]
     */
    override fun copyFrom(o: ComponentGroup) {
        super.copyFrom(o)
        name = o.name
        // Assigns the same list instance, so later addComponents calls on either group change
        // both.
        components = o.components
    }

    constructor(model: Region? = null): this(model, null)
    constructor(name: String): this(null, name)

    /**
     * Runs after the name initializer, since init blocks and property initializers execute in
     * declaration order, so a name from the String constructor replaces the empty default.
     */
    init {
        if (name != null) this.name = name
    }

    /**
     * Проверяет только наименования ComponentGroup
     */
    override fun equals(other: Any?) = other is ComponentGroup && name == other.name

    override fun hashCode(): Int = name.hashCode()

    /**
     * Копия ComponentGroup (кроме компонентов)
     */
    fun copy(): ComponentGroup = ComponentGroup().also { it.name = name }

    fun findComponent(componentType: String) = components.firstOrNull { it.isType(componentType) }

    fun addComponent(viewComponentObject: Query) {
        addComponents(listOf(viewComponentObject))
    }

    fun addComponents(viewComponentObjects: Collection<Query>) {
        components.addAll(viewComponentObjects)
    }

    fun setComponents(viewComponentObjects: Collection<Query>) {
        // Copies into a new ArrayList, so later changes to the caller's collection do not reach
        // this group.
        components = ArrayList(viewComponentObjects)
    }

    fun hasComponent(componentType: String) = components.any { it.isType(componentType) }

    fun hasComponents(): Boolean = components.isNotEmpty()

    override fun toRealmModel(r: Realm): Region = super.toRealmModel(r).also {
        it.assignName(name)
        it.components.clear()
        it.components.addAll(components.map { component -> component.toRealmModel(r) })
    }

    override fun toString(): String {
        // For name A with components of types x and y this gives "A (x, y)". With no components
        // the join is blank, ifBlank turns it into null and "Пусто" is shown instead.
        return "$name (${components.map { it.type }.joinToString(", ").ifBlank { null } ?: "Пусто"})"
    }

    companion object ComponentCompanion
}
