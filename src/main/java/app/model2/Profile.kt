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
    private var generatedId: Int = 0
    private var id: Int = 0
    private var type: String
    private var access: RealmList<Track> = RealmList()
    private var params: RealmList<Setting2> = RealmList()
    /**
     * This can point at another Profile. assignParent does not check for a cycle, such as a
     * profile being its own parent.
     */
    var parent: Profile? = null

    init {
        // -1 until a list position is assigned.
        id = -1
        type = ""
    }
    override val index: Int get() = generatedId
    override val position: Int get() = id
    override fun updatePosition(position: Int) {
        id = position
    }

    override val settings: RealmList<Setting2> get() = params
    override val options: RealmList<Track> get() = access
    // The name of a sort is its type (the field "type").
    override var name: String
        get() = type
        set(value) {
            type = value
        }

    fun setSortType(type: String) {
        this.type = type
    }

    fun assignParent(parent: Profile?) {
        this.parent = parent
    }

    companion object {

        fun create(realm: Realm): Profile {
            // A new stored sort with the next generated id.
            return Persistable.createDefault(Profile::class.java, realm)
        }
    }
}
