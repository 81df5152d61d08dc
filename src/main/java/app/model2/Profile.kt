package app.model2

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Class that represents model object for profile table
 */
open class Profile : RealmObject(), SettingsStore {
    @PrimaryKey
    private var typeId: Int = 0
    private var rowIndex: Int = 0
    private var name: String
    private var options: RealmList<Track> = RealmList()
    private var settings: RealmList<Setting2> = RealmList()
    /**
     * This can point at another Profile. assignParent does not check for a cycle, such as a
     * profile being its own parent.
     */
    private var parent: Profile? = null

    init {
        // -1 until a list position is assigned.
        rowIndex = -1
        name = ""
    }
    override fun getIndex() = typeId
    override fun getPosition() = rowIndex
    override fun updatePosition(position: Int) {
        rowIndex = position
    }

    override fun getSettings() = settings
    override fun getOptions() = options
    override fun getName() = name

    override fun setName(name: String) {
        this.name = name
    }

    fun getParent(): Profile? {
        return parent
    }

    fun assignParent(parent: Profile?) {
        this.parent = parent
    }

    companion object {

        fun create(realm: Realm): Profile? {
            // The cast keeps the result nullable, so callers must handle null.
            return Persistable.createDefault(Profile::class.java, realm) as Profile?
        }
    }
}
