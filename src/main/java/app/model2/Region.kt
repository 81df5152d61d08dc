package app.model2

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Region: RealmObject(), Persistable {
    /**
     * Set through assignTypeId.
     */
    @PrimaryKey
    private var typeId: Int = 0
    private var rowIndex: Int = 0
    private var name: String? = null
    private var components : RealmList<SceneHolder> = RealmList()

    init {
        // -1 until a list position is assigned.
        rowIndex = -1
    }
    override fun getIndex(): Int = typeId
    override fun getPosition() = rowIndex

    override fun updatePosition(position: Int) {
        rowIndex = position
    }

    open fun assignTypeId(id: Int)  {
        typeId = id
    }

    fun assignName(name: String?) {
        this.name = name
    }

    /**
     * No duplicate check is made, so the same component can appear twice.
     */
    fun addComponent(component: SceneHolder) {
        components.add(component)
    }

    fun addComponents(others: List<SceneHolder>) {
        components.addAll(others)
    }

    fun getName(): String? {
        return name
    }

    fun getComponents() = components

    companion object
}
