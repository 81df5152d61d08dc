package app.model2

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Playlist : RealmObject(), SettingsStore {
    // Field names as the Realm class "DCActionModel" has them (queried by reflection).
    @PrimaryKey
    private var generatedId = 0

    /**
     * Starts at -1 like Track.position; only updatePosition changes it.
     */
    private var id: Int = -1

    var params: RealmList<Setting2> = RealmList()
    var access: RealmList<Track> = RealmList()

    var owner: Site? = null
    var type: String = ""
    override var name: String
        get() = type
        set(value) {
            type = value
        }

    companion object {}

    override val options: RealmList<Track> get() = access
    override val settings: RealmList<Setting2> get() = params

    /**
     * Read-only views; the local id is changed only through setRank.
     */
    override val index: Int get() = generatedId
    override val position: Int get() = id
    override fun updatePosition(value: Int) {
        this.id = value
    }
    fun setRank(value: Int) {
        this.generatedId = value
    }
}
