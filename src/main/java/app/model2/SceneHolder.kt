package app.model2

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open because Realm subclasses model classes.
 */
open class SceneHolder : RealmObject(), Wrapper {
    companion object

    // Field names as the Realm class "DCViewComponentModel" has them (queried by reflection).
    @PrimaryKey
    var generatedId: Int = 0
    var id: Int = -1
    var type: String = ""
    var params: RealmList<Setting2> = RealmList()
    var access: RealmList<Track> = RealmList()
    override var action: Playlist? = null
    override var entity: Entity? = null
    var entities: RealmList<Entity> = RealmList()
    var filters: RealmList<Setting> = RealmList()
    /**
     * Holds Entity objects, kept apart from entities; adding here doesn't touch that list.
     */
    var filterViewmodes: RealmList<Entity> = RealmList()
    var sort: Profile? = null
    var filter: Setting? = null

    override val index: Int get() = generatedId
    override val position: Int get() = id

    override fun updatePosition(value: Int) {
        id = value
    }

    // SettingsStore: the name of a component is its type.
    override var name: String
        get() = type
        set(value) {
            type = value
        }
    override val settings: RealmList<Setting2> get() = params
    override val options: RealmList<Track> get() = access

    // The names the query wrapper and the parser use for these fields.
    val viewModes: RealmList<Entity> get() = filterViewmodes
    var detail2: Profile?
        get() = sort
        set(value) {
            sort = value
        }
    var detailValue: Profile?
        get() = sort
        set(value) {
            sort = value
        }
    var filterValue: Setting?
        get() = filter
        set(value) {
            filter = value
        }

    /** Sets the local id (the parser's name for it). */
    fun setCountValue(generatedId: Int) {
        this.generatedId = generatedId
    }

    /** Stores one param; a null value removes it. */
    fun setFieldValue(realm: Realm, key: String, value: Any?) = set(realm, key, value)

    fun addEntities(entities: Collection<Entity>) {
        this.entities.addAll(entities)
    }

    fun addViewModes(viewModes: Collection<Entity>) {
        filterViewmodes.addAll(viewModes)
    }

    /**
     * Every add method appends to its list without checking for duplicates.
     */
    fun addExternalEntities(externalEntities: Collection<Entity>) {
        entities.addAll(externalEntities)
    }

    fun addEntity(entity: Entity) {
        entities.add(entity)
    }

    fun addViewmodes(viewmodes: Collection<Entity>) {
        this.filterViewmodes.addAll(viewmodes)
    }

    fun addFilters(filters: Collection<Setting>) {
        this.filters.addAll(filters)
    }
}
