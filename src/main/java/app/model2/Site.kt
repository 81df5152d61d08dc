/*
 * Stores a named screen component in Realm with its own settings and track options, an optional
 * action and entity, the regions it contains and an optional owner. As a Wrapper it exposes params
 * and access through settings and options, and the type field through name. index returns the
 * primary key set by updateTypeId, and position returns the list index, which is -1 until
 * updatePosition sets it.
 */
package app.model2

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Site : RealmObject(), Wrapper {
    // Field names as the Realm class "DCScreenComponentModel" has them (queried by reflection).
    @PrimaryKey
    private var generatedId: Int = 0
    private var id: Int = 0
    private var type: String
    private var params : RealmList<Setting2> = RealmList()
    override var action: Playlist? = null
    override var entity: Entity? = null
    private var access: RealmList<Track> = RealmList()
    var regions: RealmList<Region> = RealmList()
    var owner: RegionHolder? = null
    init {
        id = -1
        type = ""
    }

    /**
     * To get item index on database
     */
    override val index: Int get() = generatedId

    /**
     * Index of an item in a list
     */
    override val position: Int get() = id

    override fun updatePosition(position: Int) {
        id = position
    }

    open fun updateTypeId(typeId: Int) {
        this.generatedId = typeId
    }


    override val settings: RealmList<Setting2> get() = params
    override val options: RealmList<Track> get() = access
    override var name: String
        get() = type
        set(value) {
            type = value
        }


    /**
     * There is no duplicate check, so adding the same region twice links it twice.
     */
    fun addRegion(region: Region) {
        regions.add(region)
    }
    fun addRegions(others: List<Region>) {
        regions.addAll(others)
    }


    fun assignOwner(owner: RegionHolder?) {
        this.owner = owner
    }

    companion object {
    }
}
