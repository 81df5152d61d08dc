package app.model2

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import model.realm.IntValueModel

open class Group : RealmObject(), Persistable {
    private var rowIndex: Int = 0
    private var typeId : Int = 0
    private var title: String
    private var code: String? = null
    private var members: RealmList<Entity> = RealmList()

    private var refIds: RealmList<IntValueModel> = RealmList()
    private var sortOrder: Int = 0

    init {
        // Gives the non-null title a value before any data is loaded.
        rowIndex = -1
        title = ""
    }

    /**
     * To get item index on database
     */
    override fun getIndex(): Int = typeId

    /**
     * Index of an item in a list
     */
    override fun getPosition() = rowIndex

    override fun updatePosition(position: Int) {
        rowIndex = position
    }

    open fun updateTypeId(typeId: Int) {
        this.typeId = typeId
    }

    fun updateCode(code: String?) {
        this.code = code
    }

    fun updateSortOrder(order: Int) {
        this.sortOrder  = order
    }

    fun getTitle(): String {
        return title
    }

    fun updateTitle(title: String) {
        this.title = title
    }

    /**
     * Skips entities whose index is already among members. Duplicates inside others are not
     * filtered: two new entities sharing index 5 are both added.
     */
    fun addMembers(others: Collection<Entity>) {
        // Indices are rebuilt on every call, and each check scans the list.
        val existing = members.map {
            it.getIndex()
        }

        val newItems = others.filter {
            !existing.contains(it.getIndex())
        }

        members.addAll(newItems)
    }

    fun addMember(entity: Entity) {
        val existing = members.map {
            it.getIndex()
        }

        // Adds only if no member has the same index.
        if (!existing.contains(entity.getIndex())) {
            members.add(entity)
        }
    }
    fun addRefIds(ids: List<Int>) {
        // Each Int is wrapped in its own IntValueModel. Duplicates are kept.
        refIds.addAll(ids.map { IntValueModel(it) })
    }

    fun getMembers(): RealmList<Entity> {
        return members
    }

    fun getRefIds(): RealmList<IntValueModel> {
        return refIds
    }
    fun getCode(): String? {
        return code
    }
    fun getSortOrder(): Int {
        return sortOrder
    }

    /**
     * Example: "A--null--3--0" for title A, no code, 3 members and no refIds.
     */
    override fun toString(): String {
        return "${title}--${code}--${members.size}--${refIds.size}"
    }

    fun removeMember(entity: Entity) {
        members.remove(entity)
    }

    companion object {
        fun create(realm: Realm): Group? {
            // Returns null when createDefault returns null. A result that is not a Group throws
            // ClassCastException.
            return Persistable.createDefault(Group::class.java, realm) as Group?
        }
    }
}
