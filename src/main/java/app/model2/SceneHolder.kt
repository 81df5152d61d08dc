package app.model2

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Open because Realm subclasses model classes.
 */
open class SceneHolder : RealmObject(), Wrapper {
    companion object

    override var count: Int = 0
    override var index: Int = -1
    override var label: String = ""
    override var attributes: RealmList<Attribute> = RealmList()
    override var items: RealmList<SceneItem> = RealmList()
    override var config: SceneConfig? = null
    override var mainEntity: Entity? = null
    var entities: RealmList<Entity> = RealmList()
    var filters: RealmList<Setting> = RealmList()
    /**
     * Holds Entity objects, kept apart from entities; adding here doesn't touch that list.
     */
    var viewmodes: RealmList<Entity> = RealmList()
    var layout: SceneLayout? = null
    var selectedFilter: Setting? = null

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
        this.viewmodes.addAll(viewmodes)
    }

    fun addFilters(filters: Collection<Setting>) {
        this.filters.addAll(filters)
    }
}
