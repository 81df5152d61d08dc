package app.model2

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import model.realm.IntValueModel

open class Group : RealmObject(), Persistable {
    // Field names as the Realm class "DCRelationshipModel" has them (queried by reflection).
    private var id: Int = 0
    @PrimaryKey
    private var generatedId : Int = 0
    var type: String
    var relType: String? = null
    var members: RealmList<Entity> = RealmList()

    var identifiers: RealmList<IntValueModel> = RealmList()
    var weight: Int = 0

    init {
        // Gives the non-null type a value before any data is loaded.
        id = -1
        type = ""
    }

    /**
     * To get item index on database
     */
    override val index: Int get() = generatedId

    /**
     * Index of an item in a list
     */
    override val position: Int get() = id

    override fun updatePosition(position: Int) {
        id = position
    }

    open fun updateTypeId(typeId: Int) {
        this.generatedId = typeId
    }

    fun updateCode(code: String?) {
        this.relType = code
    }

    fun updateSortOrder(order: Int) {
        this.weight  = order
    }

    fun getTitle(): String {
        return type
    }

    fun updateTitle(title: String) {
        this.type = title
    }

    /**
     * Skips entities whose index is already among members. Duplicates inside others are not
     * filtered: two new entities sharing index 5 are both added.
     */
    fun addMembers(others: Collection<Entity>) {
        // Indices are rebuilt on every call, and each check scans the list.
        val existing = members.map {
            it.index
        }

        val newItems = others.filter {
            !existing.contains(it.index)
        }

        members.addAll(newItems)
    }

    fun addMember(entity: Entity) {
        val existing = members.map {
            it.index
        }

        // Adds only if no member has the same index.
        if (!existing.contains(entity.index)) {
            members.add(entity)
        }
    }
    fun addRefIds(ids: List<Int>) {
        // Each Int is wrapped in its own IntValueModel. Duplicates are kept.
        identifiers.addAll(ids.map { IntValueModel(it) })
    }


    fun getRefIds(): RealmList<IntValueModel> {
        return identifiers
    }
    fun getCode(): String? {
        return relType
    }
    fun getSortOrder(): Int {
        return weight
    }

    /**
     * Example: "A--null--3--0" for type A, no relType, 3 members and no identifiers.
     */
    override fun toString(): String {
        return "${type}--${relType}--${members.size}--${identifiers.size}"
    }

    /** The entities this relationship leads to. */
    val relatedEntities: RealmList<Entity> get() = members

    /** Makes the relationship lead to this one entity. */
    fun setRelatedTo(entity: Entity) {
        members.clear()
        members.add(entity)
    }

    /** Unlinks the entity, as the entity wrapper does when it drops this relationship. */
    fun onLoad(entity: Entity) = removeMember(entity)

    fun removeMember(entity: Entity) {
        members.remove(entity)
    }

    companion object {
        fun create(realm: Realm): Group {
            // A new stored relationship with the next generated id.
            return Persistable.createDefault(Group::class.java, realm)
        }
    }
}
