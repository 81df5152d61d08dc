package app.model2

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import model.realm.IntValueModel

/**
 * Stored form of one server entity ("DCEntityModel" in the Realm): its type and id, its params and
 * accesses, its relationships and the entity lists the server sends inside it. Field names are
 * the ones the queries and the migration use.
 */
open class Entity : RealmObject(), SettingsStore {
    @PrimaryKey
    var generatedId: Int = 0
    var id: Int = -1
    var type: String = ""
    var params: RealmList<Setting2> = RealmList()
    var access: RealmList<Track> = RealmList()

    var programId: Int? = null
    var parent: Entity? = null
    var action: Playlist? = null
    var relationships: RealmList<Group> = RealmList()
    var dates: RealmList<Entity> = RealmList()
    var participants: RealmList<Entity> = RealmList()
    var participantStatuses: RealmList<Setting2> = RealmList()
    var choices: RealmList<Entity> = RealmList()
    var additionalSpeakerInfo: RealmList<Entity> = RealmList()
    var userEducation: RealmList<Entity> = RealmList()
    var posts: RealmList<Entity> = RealmList()
    var priceHistory: RealmList<Entity> = RealmList()
    var assets: RealmList<Entity> = RealmList()
    var roles: RealmList<IntValueModel> = RealmList()
    var groups: RealmList<IntValueModel> = RealmList()
    var opening_hours: RealmList<Entity> = RealmList()
    var priceBlock: RealmList<Entity> = RealmList()

    // Persistable: the local id and the server id.
    override val index: Int get() = generatedId
    override val position: Int get() = id

    override fun updatePosition(value: Int) {
        id = value
    }

    // SettingsStore: the name of a stored entity is its type.
    override var name: String
        get() = type
        set(value) {
            type = value
        }
    override val settings: RealmList<Setting2> get() = params
    override val options: RealmList<Track> get() = access

    // The names the entity wrapper and the parsers use for these fields.
    var serverId: Int
        get() = generatedId
        set(value) {
            generatedId = value
        }
    var ranking: Int?
        get() = programId
        set(value) {
            programId = value
        }
    val rankingValue: Int? get() = programId
    var owner: Playlist?
        get() = action
        set(value) {
            action = value
        }
    val statuses: RealmList<Entity> get() = participants
    val attributes: RealmList<Setting2> get() = participantStatuses
    val links: RealmList<Entity> get() = choices
    val prices: RealmList<Entity> get() = additionalSpeakerInfo
    val educationList: RealmList<Entity> get() = userEducation
    val roleList: RealmList<IntValueModel> get() = roles
    val dateRanges: RealmList<Entity> get() = opening_hours
    val priceList: RealmList<Entity> get() = priceBlock

    fun setParticipants(list: List<Entity>) = participants.replaceWith(list)
    fun setPriceList(list: List<Entity>) = priceBlock.replaceWith(list)
    fun setAssets(list: List<Entity>) = assets.replaceWith(list)
    fun setDateRanges(list: List<Entity>) = opening_hours.replaceWith(list)
    fun setDates(list: List<Entity>) = dates.replaceWith(list)
    fun setPosts(list: List<Entity>) = posts.replaceWith(list)
    fun setChoices(list: List<Entity>) = choices.replaceWith(list)
    fun setEducations(list: List<Entity>) = userEducation.replaceWith(list)
    fun setGroups(ids: List<Int>) = groups.replaceWith(ids.map { IntValueModel(it) })
    fun setRoles(ids: List<Int>) = roles.replaceWith(ids.map { IntValueModel(it) })

    fun setPlaylist(action: Playlist?) {
        this.action = action
    }

    /** A child entity (the entity wrapper reads children from dates). */
    fun addChild(child: Entity) {
        dates.add(child)
    }

    fun getIntValue(key: String): Int = getIntOrZero(key)

    /** Keeps the participant's status as a param: the status is the key, the id the value. */
    fun addParticipantStatus(realm: Realm, participant: Entity, status: String) {
        participantStatuses.add(Setting2.create(status, participant.id.toString(), realm))
    }

    /** The relationship of this type whose relType matches (a null relType matches only null). */
    fun findRelationship(type: String, relType: String?): Group? =
        relationships.firstOrNull { it.type == type && it.relType == relType }

    fun findRelationshipByType(type: String): Group? = relationships.firstOrNull { it.type == type }

    fun addRelationship(relationship: Group) {
        relationships.add(relationship)
    }

    fun removeRelationship(relationship: Group?) {
        relationships.remove(relationship)
    }

    /** Drops the relationships of this type and relType. */
    fun removeRelations(type: String, relType: String?) {
        relationships.removeAll { it.type == type && it.relType == relType }
    }

    /** Drops the links to notes, before a fresh set of relationships is read. */
    fun clearNotes() {
        relationships.removeAll { it.type == "note" }
    }

    private fun <T> RealmList<T>.replaceWith(items: List<T>) {
        clear()
        addAll(items)
    }

    companion object {
        /** A new stored entity with the next generated id. */
        fun createEntity(realm: Realm): Entity = Persistable.createObject(Entity::class.java, realm)
    }
}
