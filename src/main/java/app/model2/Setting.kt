package app.model2

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Stored form of one filter ("DCFilterModel" in the Realm): its type, params and accesses, the ids
 * it is narrowed to and its nested filters.
 */
open class Setting : RealmObject(), SettingsStore {
    @PrimaryKey
    var generatedId: Int = 0
    var id: Int = -1
    var type: String = ""
    var params: RealmList<Setting2> = RealmList()
    var access: RealmList<Track> = RealmList()
    /** Entity ids, comma separated. */
    var identifiers: String = ""
    var filters: RealmList<Setting> = RealmList()

    override val index: Int get() = generatedId
    override val position: Int get() = id

    override fun updatePosition(value: Int) {
        id = value
    }

    // SettingsStore: the name of a filter is its type.
    override var name: String
        get() = type
        set(value) {
            type = value
        }
    override val settings: RealmList<Setting2> get() = params
    override val options: RealmList<Track> get() = access

    val filterList: List<Setting> get() = filters

    val idValues: List<Int> get() = identifiers.split(",").filter { it.isNotBlank() }.map { it.trim().toInt() }

    /** Sets the local id (the parser's name for it). */
    fun setMaxValue(generatedId: Int) {
        this.generatedId = generatedId
    }

    fun setIdList(ids: String) {
        identifiers = ids
    }

    fun addFilters(filters: List<Setting>) {
        this.filters.addAll(filters)
    }

    companion object
}
