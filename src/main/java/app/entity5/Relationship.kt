/*
 * Represents a typed link between entities and maps it to and from a Group model. The primary
 * constructor holds the link's fields, and the secondary constructor reads them from a model.
 * Member entities are read lazily from RelationshipCache by modelId, while toRealmModel resolves
 * entityIds through EntityCache. Equality and hashing use only type, relType and entityIds.
 */
package app.entity5

import app.database.repository.EntityCache
import app.database.repository.RealmRepository
import app.database.repository.RelationshipCache
import app.model2.Group
import app.model2.Persistable
import io.realm.Realm
import model.realm.IntValueModel

class Relationship(
    model: Group?,
    type: String,
    relType: String,
    entityIds: List<Int>,
    identifiers: List<Int>,
    weight: Int
) : ModelWrapper<Group, Relationship>(model) {
    var type: String = type
    var relType: String = relType
        private set
    var entityIds: List<Int> = entityIds
        private set
    var identifiers: List<Int> = identifiers
        private set
    var weight: Int = weight
        private set
    override val modelClass: Class<Group> = Group::class.java
    /**
     * Loaded on first access and then kept, so later changes to entityIds or copyFrom do not alter
     * this list.
     */
    internal val entities: MutableList<Entity> by lazy {
        (RelationshipCache().findByGeneratedId(modelId)?.members?.map { Entity(it) }?.toMutableList() ?: ArrayList())
    }

    /**
     * With no model, this gives empty type strings, empty id lists and weight 0.
     */
    constructor(model: Group? = null) : this(
        model,
        model?.type ?: "",
        model?.relType ?: "",
        model?.members?.map { it.id }?.toMutableList() ?: ArrayList(),
        model?.identifiers?.map { it.value }?.toMutableList() ?: ArrayList(),
        model?.weight ?: 0
    )

    override val repository: RealmRepository<Group, Relationship>
        get() = RealmRepository(objFactory = { Relationship(it) }, modelClass = modelClass)

    /**
     * identifiers and weight are ignored, so two relationships that differ only in these fields
     * are equal; hashCode uses the same three fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Relationship) {
            return other.type == type && other.relType == relType && other.entityIds == entityIds
        }
        return false
    }

    override fun hashCode(): Int = listOf(type, relType, entityIds).hashCode()

    fun getEntities(): List<Entity> {
        return entities
    }

    override fun toString(): String {
        // A "person" relationship with relType "friend" and three ids prints "person--friend--3".
        return "$type--$relType--${entityIds.size}"
    }

    override fun toRealmModel(realm: Realm): Group {
        // Builds a new Group directly instead of starting from super.toRealmModel, so each call
        // creates a separate object.
        val group = Persistable.createObject(modelClass, realm)
        group.updatePosition(revision)
        group.type = type
        group.relType = relType
        // Ids that EntityCache cannot find for this type are dropped silently, so the stored
        // member list can be shorter than entityIds.
        group.members.addAll(entityIds.mapNotNull { EntityCache.findByTypeAndId(realm, type, it) })
        group.identifiers.addAll(identifiers.map { IntValueModel(it) })
        group.weight = weight
        return group
    }

    override fun copyFrom(o: Relationship) {
        super.copyFrom(o)
        this.type = o.type
        this.relType = o.relType
        this.entityIds = o.entityIds
        this.weight = o.weight
    }
}
