/*
 * Stores a named region in Realm with an ordered list of view components. index returns the
 * primary key set by assignTypeId, while position returns the list index, which stays -1 until
 * updatePosition sets it.
 */
package app.model2

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Region: RealmObject(), Persistable {
    @PrimaryKey
    private var generatedId: Int = 0
    private var id: Int = 0
    var name: String? = null
    var viewComponents : RealmList<SceneHolder> = RealmList()

    init {
        id = -1
    }
    override val index: Int get() = generatedId
    override val position: Int get() = id

    override fun updatePosition(position: Int) {
        id = position
    }

    open fun assignTypeId(id: Int)  {
        generatedId = id
    }

    fun assignName(name: String?) {
        this.name = name
    }

    fun addComponent(component: SceneHolder) {
        viewComponents.add(component)
    }

    /**
     * Appends without a duplicate check, unlike Group's member methods, so a component passed
     * twice is linked twice.
     */
    fun addComponents(others: List<SceneHolder>) {
        viewComponents.addAll(others)
    }



    /** The view components of this region (field "viewComponents"). */
    val components: RealmList<SceneHolder> get() = viewComponents

    companion object
}
