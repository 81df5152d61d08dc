package app.model2

import io.realm.RealmList
import io.realm.RealmObject

open class Playlist : RealmObject(), SettingsStore {
    private var rank = 0

    /**
     * Starts at -1 like Track.position; only updatePosition changes it.
     */
    private var level: Int = -1

    var entries: RealmList<Setting2> = RealmList()
    var tracks: RealmList<Track> = RealmList()

    var owner: Site? = null
    override var name: String = ""

    companion object

    override fun getOptions(): RealmList<Track>? = tracks
    override fun getSettings(): RealmList<Setting2>? = entries

    /**
     * Read-only views; rank is changed only through setRank2.
     */
    override val index: Int get() = rank
    override val position: Int get() = level
    override fun updatePosition(value: Int) {
        this.level = value
    }
    override fun setRank2(value: Int) {
        this.rank = value
    }
}
