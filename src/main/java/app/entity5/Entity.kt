/*
 * Entity wraps an optional EntityModel from Realm as a plain object. The constructor turns each
 * model list into Kotlin lists of Entity, SearchParam, Relationship or Int, and toRealmModel
 * writes those lists back in the same pairings. Read queries work on these in-memory lists, while
 * the parent and ancestors are fetched through EntityStore by parentId. relate, edit and unrelate
 * change the stored models inside EntityStore.executeInRealm, then call copyFrom with a new Entity
 * built from the stored model so this object shows what was written. Equality goes by modelId, or
 * by id together with type; hashCode uses id alone.
 */
package app.entity5

import accessfilter.AccessFilters
import accessfilter.EntityStore
import app.booking.DateRangeList
import app.booking.RangeList
import io.realm.Realm
import app.model2.EntityModel
import app.model2.RelationshipModel
import org.threeten.bp.format.DateTimeFormatter
import app.post.Post
import app.profile3.RelationshipInvitation.RelationshipStatus
import model.realm.IntValueModel
import app.database.repository.EntityCache
import app.database.repository.RealmRepository

class Entity(model: EntityModel? = null) : ParamHolder<EntityModel, Entity>(model) {

    /**
     * Holds the result of the first getDepth call. Only copyFrom clears it, so the depth is worked
     * out again on the next call after a copy.
     */
    private var cachedDepth: Int? = null
    private val entityClass = EntityModel::class.java
    /**
     * Used by repository below to build its RealmRepository.
     */
    override val modelClass: Class<EntityModel> get() = entityClass

    /** The entity's type ("event", "user", ...), as the screen code names it. */
    fun getEntityClass(): String = type
    /**
     * identifier and typeName both return type unchanged.
     */
    val identifier: String get() = type
    val typeName: String get() = type

    companion object {
        val COMPANION get() = this
        const val USER = "user"
        const val NEWS = "news"
        const val MEDIA_BOX = "MEDIA_BOX"
        private val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME


        /**
         * Returned as-is by getTypes; nothing in this class checks type against it.
         */
        internal val types: List<String> =
            listOf(
                "banner", "event", "playlist", "user", "menu",
                "term", "vocabulary", "organization", "note", "news", "place",
                "exhibit", "static", "image", "text", "SECTION_HEADER",
                "question", "discussion", "section", "vote", "voteResult",
                "poll", "quiz", "meeting", "assetGallery", "assetImage",
                "synopsis", "video", "assetVideo", "program", "SAAS_MENU_IMAGE",
                "track", "document", "audio", "assetAudio", "broadcast", "contest",
                "education", "channel", "post", "catalog", "product", "group", "points",
                "LEADER", "poster", "form"
            )

        /**
         * Only modelId is set; id keeps its default, so equality and lookups by id will not
         * match this object until it is loaded.
         */
        fun create(id: Int, type: String): Entity {
            // The model is null, so every list field starts empty and numericId, parentId and
            // location start null.
            val obj = Entity()
            obj.type = type
            obj.id = id
            return obj
        }

        /**
         * Alias of create with the same arguments.
         */
        fun createEntity(id: Int, type: String): Entity = create(id, type)

        fun getTypes(): List<String> = types
    }

    /** The getters below, in the property form most callers use. */
    internal val parent: Entity? get() = getParent()
    internal val ancestors: List<Entity> get() = getAncestors()
    internal val depth: Int get() = getDepth()
    internal val childEntities: List<Entity> get() = getChildEntities()
    internal val linkedEntities: List<Entity> get() = getLinkedEntities()
    internal val keyIdList: List<Int> get() = getKeyIdList()
    internal val allRelated: List<Entity> get() = getAllRelated()
    internal val allDescendants: List<Entity> get() = getAllDescendants()
    internal val layerSet: DateRangeList? get() = getLayerSet()
    internal val layerRecords: RangeList? get() = getLayerRecords()
    /** The id of the entity's program (track), kept in [numericId]. */
    internal val programId: Int? get() = numericId

    /** Children that pass the access filter. */
    fun getChildren(): List<Entity> {
        // getChildEntities returns the same list without filtering. hasChildren uses this filtered
        // form, so an entity whose children are all filtered out reports no children.
        return AccessFilters.filterObjectList(children)
    }

    fun typeIs(type: String): Boolean = isType(type)

    fun getChildEntities() = children

    fun hasChildren(): Boolean {
        return getChildren().isNotEmpty()
    }

    /**
     * A null or non-positive parentId yields null without a store lookup. Otherwise the parent is
     * looked up under this entity's own type, so a parent must share its child's type. For
     * example, a "menu" with parentId 12 looks up ("menu", 12).
     */
    fun getParent() =
        parentId?.takeIf { it > 0 }?.let { EntityStore.findEntity(type, it) }

    /**
     * Same test as the takeIf in getParent.
     */
    fun hasParentId(): Boolean = parentId != null && parentId!! > 0

    /**
     * Walks upward one lookup at a time, nearest parent first and root last. The loop stops only
     * when a lookup returns null, so the parent chain must end.
     */
    fun getAncestors(): List<Entity> {
        var entity = getParent()
        val parents = mutableListOf<Entity>()
        while (entity != null) {
            parents.add(entity)
            entity = entity.getParent()
        }
        return parents
    }

    fun getDepth(): Int {
        // A root gives 0. A grandchild whose parent and grandparent are both found gives 2. That
        // count is then kept in cachedDepth.
        val count = cachedDepth ?: getAncestors().count()
        cachedDepth = count
        return count
    }

    /**
     * True when some relationship of the given type lists at least one of the ids. An empty ids
     * collection always gives false.
     */
    fun hasRelationToAny(type: String, ids: Collection<Int>): Boolean {
        return relationships.any { it.type == type && it.entityIds.any { id -> ids.contains(id) } }
    }

    /**
     * Matches on the other entity's type and id only; its modelId plays no part.
     */
    fun hasRelationTo(entityObject: Entity): Boolean {
        return hasRelation(entityObject.type, entityObject.id)
    }

    /**
     * Called with no types, this returns false.
     */
    fun hasRelationOfTypes(vararg types: String): Boolean {
        return relationships.any { types.contains(it.type) }
    }

    fun hasRelation(type: String, id: Int): Boolean {
        return relationships.any { it.type == type && it.entityIds.contains(id) }
    }

    /**
     * Same as hasRelation, but searches each relationship's identifiers list instead of entityIds.
     */
    fun hasIncomingRelation(type: String, id: Int): Boolean {
        return relationships.any { it.type == type && it.identifiers.contains(id) }
    }

    /**
     * Unlike equals, this ignores modelId and gives id 0 no special treatment, so two unsaved
     * entities of the same type with id 0 count as the same.
     */
    fun hasSameIdentity(other: Entity): Boolean {
        return id == other.id && isType(other.type)
    }

    fun getKeyIdList() = keyIds
    fun getLinkedEntities() = relatedEntities
    /**
     * Each media item is wrapped in a new Post on every call.
     */
    fun toMediaList(): List<Post> = mediaItems.map { Post(it) }

    /**
     * Returns null, not an empty RangeList, when layers is empty. getLayerSet does the same with
     * DateRangeList.
     */
    fun getLayerRecords(): RangeList? {
        return layers.takeIf { it.isNotEmpty() }?.let { RangeList.fromEntities(it) }
    }

    /**
     * Entities of all relationships, merged and de-duplicated by uniqueEntities.
     */
    fun getAllRelated(): List<Entity> {
        return relationships.uniqueEntities()
    }

    fun getByKey(key: String = "image"): Entity? {
        // When no int value is stored under the key, this returns null without a store lookup.
        val intValue: Int = getInt(key) ?: return null
        return EntityStore.findImageEntity(intValue)
    }

    fun getLayerSet(): DateRangeList? {
        return layers.takeIf { it.isNotEmpty() }?.let { DateRangeList.fromEntities(it) }
    }

    fun getSlides(): List<Entity> {
        return slides
    }

    /**
     * Finds the first participation whose stringValue equals the participant's id written as a
     * decimal string, so id 42 matches "42". That entry's key is read as the status machine name.
     * The result is null when no entry matches.
     */
    fun getParticipationStatus(participant: Entity): RelationshipStatus? {
        val otherId = participant.id
        return participations.find { it.stringValue == otherId.toString() }?.let {
            val statusValue = it.key
            RelationshipStatus.fromMachineName(statusValue)
        }
    }

    /**
     * Takes the first note in uniqueEntities order, so the note from the relationship with the
     * lowest weight wins.
     */
    fun findNote(): Entity? {
        return getRelatedByType("note").firstOrNull()
    }

    fun getCollections(): List<Entity> {
        return this.collections
    }

    /**
     * Same rule as equals; isEquivalent uses it.
     */
    private fun isSameEntity(other: Entity) =
        (modelId != 0 && modelId == other.modelId) || (id != 0 && id == other.id && isType(other.type))

    /**
     * Only a note entity gets a result. It looks at the first relationship alone and returns that
     * relationship's first entity with a nonzero id, or null when there are no relationships or no
     * such entity.
     */
    fun findNoteWithId(): Entity? {
        if (!isType("note")) {
            return null
        }
        val notes = relationships.firstOrNull()?.entities
        return notes?.firstOrNull {
            it.id != 0
        }
    }

    fun getIds(): List<Int> {
        return ids
    }

    fun getGallery(): List<Entity> {
        return this.gallery
    }

    /**
     * Filters on relType rather than type, keeps relationship order without sorting by weight, and
     * de-duplicates with equals instead of modelId.
     */
    fun getRelatedInverseTypes(vararg entityTypes: String): List<Entity> {
        return this.relationships.filter { entityTypes.contains(it.relType) }.flatMap { it.entities }.distinct()
    }

    fun getLayers(): List<Entity> {
        return layers
    }

    fun getReferences(): List<Entity> {
        return references
    }

    /**
     * Same result as getLayerSet.
     */
    fun getDateRanges(): DateRangeList? {
        return getLayerSet()
    }

    fun getRelations(): List<Relationship> {
        return relationships
    }

    fun getLocation(): ActionObject? {
        return location
    }

    /** The entity's action (what a tap on it opens). */
    val action: ActionObject? @JvmName("actionValue") get() = location

    fun getSubEntities(): List<Entity> {
        return subEntities
    }

    fun getNumericId(): Int? = numericId
    /**
     * getRelatedWithTypes and getRelatedByTypes below apply the same filter to a list of types.
     * getRelatedExcludingTypes keeps the rest instead, so calling it with no types returns every
     * related entity.
     */
    fun getRelatedByType(entityType: String): List<Entity> {
        return relationships.filter { it.type == entityType }.uniqueEntities()
    }

    fun getRelatedWithTypes(vararg entityTypes: String): List<Entity> {
        return relationships.filter { entityTypes.contains(it.type) }.uniqueEntities()
    }

    fun getRelatedExcludingTypes(vararg entityTypes: String): List<Entity> {
        return relationships.filter { !entityTypes.contains(it.type) }.uniqueEntities()
    }

    fun getRelatedByTypes(vararg entityTypes: String): List<Entity> {
        return relationships.filter { entityTypes.contains(it.type) }.uniqueEntities()
    }

    /** The related entities of the first of the given types that has any, else an empty list. */
    fun paramListOr(vararg entityTypes: String): List<Entity> =
        entityTypes.asSequence().map { getRelatedByType(it) }.firstOrNull { it.isNotEmpty() } ?: emptyList()

    /**
     * For each relationship, its identifiers are turned into entities by matchIds. Hidden and
     * access-filtered entities are removed by normalize, and only entities of the listed types are
     * kept. Results for relationships that share a relType are appended under one key without
     * de-duplication. For example, two relationships with relType "A", each yielding one event,
     * map "A" to both events. A relType with no match gets no key.
     */
    fun groupByRelation(vararg entityTypes: String): Map<String, List<Entity>> {
        val mutableEntityMap = mutableMapOf<String, List<Entity>>()
        for (relationship in relationships) {
            val list = normalize(relationship.identifiers.matchIds(relationship.entities).asSequence())
                .filter { entity -> entityTypes.contains(entity.type) }.toList()
            if (list.isNotEmpty()) {
                val existingList = mutableEntityMap[relationship.relType] ?: emptyList()
                mutableEntityMap[relationship.relType] = existingList + list
            }
        }

        return mutableEntityMap
    }

    /**
     * Same filter as findRelations; only the parameter order differs, with the id first here.
     */
    fun getRelationsByTypeAndId(eId: Int, eType: String): List<Relationship> {
        return relationships.filter { it.type == eType && it.entityIds.contains(eId) }
    }

    fun findRelations(type: String, id: Int): List<Relationship> {
        return relationships.filter { it.type == type && it.entityIds.contains(id) }
    }

    fun getRelationsWith(entityObject: Entity): List<Relationship> {
        return getRelationsByTypeAndId(entityObject.id, entityObject.type)
    }

    fun getParticipants(): List<Entity> {
        return participants
    }

    /**
     * Each participant costs one scan of participations through getParticipationStatus.
     */
    fun filterByStatus(status: RelationshipStatus): List<Entity> {
        return participants.filter { getParticipationStatus(it) == status }
    }

    fun setLocation(entity: ActionObject?) {
        location = entity
    }

    fun setNumericId(id: Int?) {
        this.numericId = id
    }

    /**
     * The text comes from EntityFormatter.describe.
     */
    override fun toString(): String = EntityFormatter.describe(this)

    /**
     * A new RealmRepository is built on each access.
     */
    override val repository: RealmRepository<EntityModel, Entity> get() =
        RealmRepository(objFactory = ::Entity, modelClass = modelClass)


    /**
     * Changes the in-memory list only; it reaches Realm only through a later toRealmModel. The
     * relationship type comes from the first entity, or is "" for an empty list.
     */
    fun addRelation(entities: List<Entity>) {
        val relationship = Relationship().apply {
            this.entities.addAll(entities)
            this.type = entities.firstOrNull()?.type ?: ""
        }

        relationships.add(relationship)

    }
    /**
     * Returns this unchanged if a relation to the target's type and id already exists, or if the
     * target is not in the store. Otherwise it adds a relationship from this entity's model to the
     * target's model and refreshes this object from the result. It then adds a back relationship
     * from the target to this model and refreshes entityToRelate the same way.
     */
    fun relate(entityToRelate: Entity): Entity {
        if (hasRelationTo(entityToRelate)) return this
        val relatedEntity = EntityStore.createWrapper().findEntityByTypeAndId(entityToRelate.type, entityToRelate.id) ?: return this
        EntityStore.executeInRealm { realm ->
            val realmEntity = model ?: toRealmModel(realm)
            val relationship = RelationshipModel.create(realm).also { rs ->
                rs.type = entityToRelate.type
                rs.setRelatedTo(relatedEntity)
            }
            realmEntity.addRelationship(relationship)
            // Reads the model after addRelationship and before the removeFromRealm calls below.
            copyFrom(Entity(realmEntity))
            relationship.removeFromRealm(realm)
            realmEntity.removeFromRealm(realm)

            val backRelationship = RelationshipModel.create(realm).also { rs ->
                rs.type = realmEntity.type
                rs.setRelatedTo(realmEntity)
            }
            relatedEntity.addRelationship(backRelationship)
            entityToRelate.copyFrom(Entity(relatedEntity))
            backRelationship.removeFromRealm(realm)
            relatedEntity.removeFromRealm(realm)
        }
        return this

    }

    /**
     * Looks up the stored model by this entity's type and id inside executeInRealm, runs editor on
     * it, and copies the result into this object. If no stored entity matches, editor is skipped
     * and this object is overwritten from an Entity with a null model. Every field copied in
     * copyFrom then becomes empty or null.
     */
    fun edit(editor: (Realm, EntityModel) -> Unit): Entity {
        val returnData = EntityStore.executeInRealm { realm: Realm ->
            val store = EntityStore { realm }
            val wrapper = store.createWrapper()
            val original = wrapper.findEntityByTypeAndId(type, id)
            if (original != null) {
                original.apply { editor(realm, this) }
            }
            original?.removeFromRealm(realm)
            Entity(original)
        }
        copyFrom(returnData)
        return this
    }

    /**
     * Returns this when no relation exists or the target is not in the store. Otherwise it runs
     * through edit, removing the relationship whose relatedEntities holds the target model from
     * both models. It then refreshes entityToUnrelate from that model. The returned value is this,
     * since edit returns its receiver.
     */
    fun unrelate(entityToUnrelate: Entity): Entity {
        if (!hasRelationTo(entityToUnrelate)) return this
        val query = EntityStore.createWrapper().findEntityByTypeAndId(entityToUnrelate.type, entityToUnrelate.id) ?: return this
        val parent = this.edit { realm: Realm, entity: EntityModel ->
            val relationship = entity.relationships.find { it.relatedEntities.contains(query) }
            entity.removeRelationship(relationship)
            entity.removeFromRealm(realm)
            query.removeRelationship(relationship)
            query.removeFromRealm(realm)
            relationship?.onLoad(entity)
            relationship?.onLoad(query)
            relationship?.removeFromRealm(realm)
        }
        // Reads query after the edit block has finished running.
        entityToUnrelate.copyFrom(Entity(query))
        return parent
    }


    /** Entities of the given relationships, oldest update first, without duplicates. */
    private fun List<Relationship>.uniqueEntities(): List<Entity> {
        // sortedBy is stable, and distinctBy keeps the first copy. A duplicated entity therefore
        // comes from the relationship updated earliest. All entities whose modelId is 0 count
        // as one.
        return sortedBy { it.weight }
            .flatMap { it.entities }
            .distinctBy { it.modelId }
    }

    /**
     * Produces entities in identifier order. Ids with no matching entity are dropped and repeated
     * ids repeat the entity. For ids [5, 9, 5] and entities with ids 5 and 7, the result is [e5,
     * e5].
     */
    private fun List<Int>.matchIds(entities: List<Entity>): List<Entity> {
        val list = mutableListOf<Entity?>()
        this.forEach { identifier ->
            val entity = entities.firstOrNull { entity -> entity.id == identifier }
            list.add(entity)
        }
        return list.filterNotNull()
    }


    /**
     * Two entities are equal when they share a nonzero modelId, or a nonzero id together with
     * a type that matches.
     */
    override fun equals(other: Any?): Boolean {
        // An entity whose modelId and id are both 0 equals only itself.
        when {
            other == null -> return false
            other === this -> return true
            other is Entity -> {
                if (modelId != 0 && modelId == other.modelId) return true
                if (id != 0 && id == other.id && isType(other.type)) return true
            }
        }
        return false
    }

    /**
     * Only id feeds the hash.
     */
    override fun hashCode(): Int = id

    /**
     * Starts from the model made by ParamHolder, then replaces each list wholesale with clear
     * followed by addAll, so entries from an earlier write are not kept. Nested entities convert
     * recursively, so their own subtrees are written too. The field-to-model pairings mirror the
     * constructor: numericId to ranking, children to dates, participants to statuses, and so on.
     */
    override fun toRealmModel(r: Realm): EntityModel {
        var entity = super.toRealmModel(r)

        entity.apply {
            ranking = numericId
            relationships.apply {
                clear()
                addAll(this@Entity.relationships.map { relation -> relation.toRealmModel(r) })
            }

            // Looked up by this entity's type and parentId, matching how getParent finds the
            // parent.
            parent = EntityCache.findByTypeAndId(r, this@Entity.type, this@Entity.parentId)
            owner = location?.toRealmModel(r)
            dates.apply {
                clear()
                addAll(this@Entity.children.map { child ->
                    child.toRealmModel(r)
                })
            }
            statuses.apply {
                clear()
                addAll(this@Entity.participants.map { participant ->
                    participant.toRealmModel(r)
                })
            }
            attributes.apply {
                clear()
                addAll(this@Entity.participations.map { participant ->
                    participant.toRealmModel(r)
                })
            }
            links.apply {
                clear()
                addAll(this@Entity.references.map { reference ->
                    reference.toRealmModel(r)
                })
            }
            prices.apply {
                clear()
                addAll(this@Entity.subEntities.map { reference ->
                    reference.toRealmModel(r)
                })
            }
            educationList.apply {
                clear()
                addAll(this@Entity.relatedEntities.map { reference ->
                    reference.toRealmModel(r)
                })
            }
            posts.apply {
                clear()
                addAll(this@Entity.mediaItems.map { reference ->
                    reference.toRealmModel(r)
                })
            }
            priceHistory.apply {
                clear()
                addAll(this@Entity.collections.map { reference ->
                    reference.toRealmModel(r)
                })
            }
            assets.apply {
                clear()
                addAll(this@Entity.slides.map { reference ->
                    reference.toRealmModel(r)

                })
            }
            roleList.apply {
                clear()
                // keyIds and ids are plain ints, so each is wrapped in IntValueModel instead of
                // converted.
                addAll(this@Entity.keyIds.map { reference ->
                    IntValueModel(reference)
                })
            }
            groups.apply {
                clear()
                addAll(this@Entity.ids.map { reference ->
                    IntValueModel(reference)
                })
            }
            dateRanges.apply {
                clear()
                addAll(this@Entity.layers.map { reference ->
                    reference.toRealmModel(r)
                })
            }
            priceList.apply {
                clear()
                addAll(this@Entity.gallery.map { reference ->
                    reference.toRealmModel(r)
                })
            }
        }

        return entity
    }

    /**
     * Lists are assigned by reference, so this object and o share them afterward. For example,
     * adding to relationships on one changes the other. cachedDepth is cleared because parentId
     * may have changed.
     */
    override fun copyFrom(o: Entity) {
        super.copyFrom(o)
        numericId = o.numericId
        relationships = o.relationships
        parentId = o.parentId
        location = o.location
        children = o.children
        participants = o.participants
        participations = o.participations
        references = o.references
        subEntities = o.subEntities
        relatedEntities = o.relatedEntities
        mediaItems = o.mediaItems
        collections = o.collections
        slides = o.slides
        keyIds = o.keyIds
        ids = o.ids
        layers = o.layers
        gallery = o.gallery
        cachedDepth = null
    }
    /**
     * Besides the identity check, the params must match per SearchParam.sameParams, and the
     * relationships lists must be equal element by element and in the same order.
     */
    fun isEquivalent(other: Entity) = isSameEntity(other) && SearchParam.sameParams(
        params, other.params
    ) && other.relationships == relationships

    /**
     * Hidden objects are removed first, then the access filter runs on what remains.
     */
    fun normalize(sequence: Sequence<Entity>): Sequence<Entity> =
        AccessFilters.filterObjects(AccessFilters.filterHiddenObjects(sequence))

    /**
     * Each field is filled from its model counterpart when a model is given, else it starts empty
     * or null. Every nested model becomes a new Entity, so building one Entity builds its whole
     * tree.
     */
    internal var numericId: Int? = model?.ranking
    internal var relationships: MutableList<Relationship> =
        (model?.relationships?.map { rs -> Relationship(rs) }?.toMutableList() ?: mutableListOf())
    /**
     * The parent model's position becomes parentId, which getParent and toRealmModel use for their
     * lookups.
     */
    private var parentId: Int? = model?.parent?.position
    internal var location: ActionObject? = model?.owner?.let { a -> ActionObject(a) }
    internal var children: List<Entity> = model?.dates?.map { d -> Entity(d) } ?: emptyList()

    internal var participants: List<Entity> =
        model?.statuses?.map { s -> Entity(s) } ?: emptyList()
    private var participations: List<SearchParam> =
        model?.attributes?.map { s -> SearchParam(s) } ?: emptyList()
    internal var references: List<Entity> = model?.links?.map { l -> Entity(l) } ?: emptyList()
    internal var subEntities: List<Entity> =
        model?.prices?.map { p -> Entity(p) } ?: emptyList()
    private var relatedEntities: List<Entity> =
        model?.educationList?.map { p -> Entity(p) } ?: emptyList()
    private var mediaItems: List<Entity> = model?.posts?.map { p -> Entity(p) } ?: emptyList()
    internal var collections: List<Entity> =
        model?.priceHistory?.map { p -> Entity(p) } ?: emptyList()
    internal var slides: List<Entity> = model?.assets?.map { p -> Entity(p) } ?: emptyList()
    /**
     * Only the intValue of each wrapper is kept.
     */
    private var keyIds: List<Int> = model?.roleList?.map { it.intValue } ?: emptyList()
    internal var ids: List<Int> = model?.groups?.map { it.intValue } ?: emptyList()

    internal var layers: List<Entity> = model?.dateRanges?.map { p -> Entity(p) } ?: emptyList()

    internal var gallery: List<Entity> = model?.priceList?.map { p -> Entity(p) } ?: emptyList()

    /** All descendants, each child listed after its own descendants. */
    fun getAllDescendants(): List<Entity> {
        // Recurses over the unfiltered children. If A has children B and C, and B has child D, the
        // result is [D, B, C].
        val entities = ArrayList<Entity>()
        this.getChildEntities().forEach {
            entities.addAll(it.getAllDescendants() + it)
        }
        return entities

    }

}
