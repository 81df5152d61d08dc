package app.model2

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Site : RealmObject(), Wrapper {
    @PrimaryKey
    private var typeId: Int = 0
    private var rowIndex: Int = 0
    private var name: String
    private var settings : RealmList<Setting2> = RealmList()
    private var meta: Playlist? = null
    private var member: Entity? = null
    private var options: RealmList<Track> = RealmList()
    private var regions: RealmList<Region> = RealmList()
    private var owner: RegionHolder? = null
    init {
        // -1 until a list position is assigned. The empty name fills the non-null field.
        rowIndex = -1
        name = ""
    }

    /**
     * To get item index on database
     */
    override fun getIndex() = typeId

    /**
     * Index of an item in a list
     */
    override fun getPosition() = rowIndex

    override fun updatePosition(position: Int) {
        rowIndex = position
    }

    open fun updateTypeId(typeId: Int) {
        this.typeId = typeId
    }

    override fun getMeta() = meta
    override fun getMember() = member
    override fun setMeta(meta: Playlist?) {
        this.meta = meta
    }

    override fun setMember(member: Entity?) {
        this.member = member
    }

    /**
     * This is the live list, so on a managed Site changes to it change the stored Site.
     */
    override fun getSettings() = settings
    override fun getOptions() = options
    override fun getName() = name

    override fun setName(name: String) {
        this.name = name
    }

    fun getRegions(): RealmList<Region> {
        return regions
    }

    /**
     * No duplicate check is made, so the same region can be added twice.
     */
    fun addRegion(region: Region) {
        regions.add(region)
    }
    fun addRegions(others: List<Region>) {
        regions.addAll(others)
    }

    fun getOwner(): RegionHolder? {
        return owner
    }

    /**
     * Passing null detaches the owner.
     */
    fun assignOwner(owner: RegionHolder?) {
        this.owner = owner
    }

    companion object {
    }
}
