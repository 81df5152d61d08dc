package app.model2

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import model.realm.IntValueModel

open class Track : RealmObject(), Persistable {
    //Persistable
    override var index: Int = 0

    /**
     * Starts at -1 until updatePosition assigns a place.
     */
    override var position: Int = -1
    //~Persistable

    var title: String = ""
    var tags: RealmList<IntValueModel> = RealmList()
    var related: RealmList<IntValueModel> = RealmList()
    var history: RealmList<IntValueModel> = RealmList()
    var active: Boolean = false

    companion object {
        /**
         * Use this instead of the constructor so the Track is created inside the realm with the
         * next generated id.
         */
        fun create(realm: Realm): Track {
            return Persistable.createObject(
                Track::class.java,
                realm
            )
        }
    }

    override fun updatePosition(value: Int) {
        this.position = value
    }
}
