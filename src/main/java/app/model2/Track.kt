/*
 * Defines a Realm record implementing Persistable, whose primary key generatedId is read as index
 * while id is a separate position set through updatePosition. create goes through
 * Persistable.createObject to pick the id, and read-only properties expose title and the three id
 * lists under other names.
 */
package app.model2

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import model.realm.IntValueModel

open class Track : RealmObject(), Persistable {
    //Persistable
    @PrimaryKey
    var generatedId: Int = 0
    override val index: Int get() = generatedId

    /**
     * Stays at -1 until updatePosition sets it, and is never the primary key.
     */
    var id: Int = -1
    override val position: Int get() = id
    //~Persistable

    var title: String = ""
    var tags: RealmList<IntValueModel> = RealmList()
    var related: RealmList<IntValueModel> = RealmList()
    var history: RealmList<IntValueModel> = RealmList()
    var active: Boolean = false

    companion object {
        fun create(realm: Realm): Track {
            // No override id is passed, so the key comes from RealmIdGenerator.nextId for Track.
            return Persistable.createObject(
                Track::class.java,
                realm
            )
        }
    }

    override fun updatePosition(value: Int) {
        this.id = value
    }

    // The access wrapper's names: the operation text, the user, role and group ids, and allRoles.
    val text: String get() = title
    /**
     * people reads history, roles reads tags, and entities reads related.
     */
    val people: RealmList<IntValueModel> get() = history
    val roles: RealmList<IntValueModel> get() = tags
    val entities: RealmList<IntValueModel> get() = related

    fun checkActive(): Boolean = active

    fun changeText(text: String) {
        title = text
    }

    fun changeTitle(title: String) {
        this.title = title
    }

    fun updateActive(active: Boolean) {
        this.active = active
    }
}
