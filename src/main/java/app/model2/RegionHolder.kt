package app.model2

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RegionHolder : RealmObject(), Persistable {
    companion object

    /**
     * Defaults to -1 until a caller assigns an index.
     */
    // Field names as the Realm class "DCTemplateModel" has them (queried by reflection).
    @PrimaryKey
    var generatedId: Int = 0
    var id: Int = -1
    var name: String? = null
    var regions: RealmList<Region> = RealmList()

    override val index: Int get() = generatedId
    override val position: Int get() = id

    override fun updatePosition(value: Int) {
        id = value
    }

    /** Sets the local id (the parser's name for it). */
    fun setCount(generatedId: Int) {
        this.generatedId = generatedId
    }

    /** The template's name, as the template wrapper reads and writes it. */
    var title: String?
        get() = name
        set(value) {
            name = value
        }
    val titleValue: String get() = name ?: ""
    val regionList: RealmList<Region> get() = regions

    /**
     * Appends in the given order; duplicates already in the list are kept.
     */
    fun addRegions(regions: List<Region>) {
        this.regions.addAll(regions)
    }
}
