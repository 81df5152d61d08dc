package app.model2

import io.realm.RealmList
import io.realm.RealmObject

open class RegionHolder : RealmObject(), Persistable {
    companion object

    /**
     * Defaults to -1 until a caller assigns an index.
     */
    override var count: Int = 0
    override var index: Int = -1
    var title: String? = null
    var regions: RealmList<Region> = RealmList()

    /**
     * Appends in the given order; duplicates already in the list are kept.
     */
    fun addRegions(regions: List<Region>) {
        this.regions.addAll(regions)
    }
}
