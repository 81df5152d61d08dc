/*
 * Builds Realm Entity objects from JSON through populateEntity. parseEntity makes a new one with a
 * fresh id, updateEntity refills an existing one and writes it, and parseParticipants reuses or
 * creates by type and id. populateEntity reads known keys and recurses through parseEntityList for
 * nested lists. It then stores tags, params and extracted arrays and registers the entity in
 * typeRegistry. That registry lasts across calls, so getEntity and hasEntityType see everything
 * parsed so far until removeEntityType clears a type.
 */
package app.parse

import app.calendar3.CalendarSync
import app.config.TypedContent
import app.entity3.EntityIdMap
import app.entity3.EntityTypeMap
import app.events2.RealmIdGenerator
import zalvero.instance.ZalveroInstance as AppInstance
import app.json.optIdOrZero
import app.json.optTypeOrEmpty
import app.model2.Entity
import app.session.TagManager
import app.sync.EntityWithRelationsParser
import app.util.AppUtils
import com.google.gson.JsonObject
import io.realm.Realm

class EntityParser(private val appInstance: AppInstance,
                   private val realm: Realm,
                   private val actionParser: ActionParser) {
    private val entityLoader = FunctionAccessParser()
    private val dbHelper : CalendarSync = CalendarSync.getInstance()
    private val cache = ComponentArrayExtractor(realm, entityKeys)
    private val settings: TagManager = appInstance.createAccount()

    private val typeRegistry = EntityTypeMap()

    /**
     * Returns the type with the deduplicated JSON, not the parsed entities; parsing runs inside
     * the timed block for its effect on the registry and CalendarSync.
     */
    fun parseEntities(jsonEntities: List<JsonObject>, type: String): Pair<String, List<JsonObject>> {
        val entities  = RelationJsonMapper.instance.distinctByIdAndType(jsonEntities)
        val pair = type to entities
        AppUtils.measureTime("entities parsing"){
            parseEntityList(entities, type)}
        return pair
    }

    fun getEntityTypeConfig(type: String): EntityIdMap {
        return typeRegistry.getOrCreateIdMap(type)
    }

    fun getEntity(type: String, id: Int): Entity? = typeRegistry.getEntity(type, id)

    fun getEntityRegistry(): EntityTypeMap {
        return typeRegistry
    }
    val entityRegistry: EntityTypeMap @JvmName("entityRegistryValue") get() = typeRegistry


    fun hasEntityType(type: String) = typeRegistry.hasType(type)

    fun parseContentParts(contentParts: List<TypedContent>, fromLevel: Float, toLevel: Float) {
        // Levels spread evenly from fromLevel toward toLevel: from 0 to 1 with four parts, step is
        // 0.25 and the levels set after each part are 0, 0.25, 0.5 and 0.75. An empty list divides
        // by zero, but then no part runs.
        val step = (toLevel - fromLevel) / contentParts.size
        contentParts.asSequence().withIndex().forEach { (i, part) ->
            val partType = part.type
            val entities = RelationJsonMapper.instance.distinctByIdAndType(part.data)
            parseEntityList(entities, partType)
            RealmEntityRepository.setLevel(i*step + fromLevel)
        }
    }

    fun parseEntityList(entities: List<JsonObject>, type: String?): List<Entity> {
            // Runs over all raw objects before any of them is parsed.
            entityLoader.applyToEntities(entities, type)
           // Empty objects yield null and are dropped, then the whole list goes to CalendarSync.
           return entities.mapNotNullTo(ArrayList()) {parseEntity(type, it)}
                .apply { dbHelper.addEntities(this) }
        }

    fun parseEntity(type: String?, entityJson: JsonObject): Entity? {
        if (entityJson.size() == 0) return null
        val entity = Entity()
        // serverId is a fresh local id, while the JSON id goes to the position in populateEntity.
        entity.serverId = RealmIdGenerator.nextId(realm, Entity::class.java)
        return populateEntity(entity, type, entityJson.optIdOrZero(), entityJson)
    }


    fun parseParticipants(entity: Entity, partipinatsJson: List<JsonObject>, participantType: String?) {
        entityLoader.applyToEntities(partipinatsJson, participantType)
        val participants = partipinatsJson.mapTo(ArrayList(partipinatsJson.size)) { participant ->
            val id = participant.optIdOrZero()

            // An entity with this type and id is reused when present, so a participant seen twice
            // is not duplicated; a null type becomes the empty string.
            val newParticipant = RelationJsonMapper.instance.findOrCreateEntity(realm, participantType ?: "", id)
            populateEntity(newParticipant, participantType, id, participant)

            // The status is stored on the parent entity, linked to this participant.
            participant["status"]?.let {
                entity.addParticipantStatus(realm, newParticipant, it.asString)
            }

            newParticipant
        }
        dbHelper.addEntities(participants)
        entity.setParticipants(participants)
    }

    fun populateEntity(
        entity: Entity,
        type: String?,
        id: Int,
        entityJson: JsonObject
    ): Entity {
        entity.updatePosition(id)

        // A non-blank type argument wins over the JSON "type"; with neither, the name stays as it
        // was, which keeps the old name in updateEntity. For parseEntity("request", {"type":"x"})
        // the name is "request".
        if (type.isNullOrBlank().not())
            entity.name = type
        else if(entityJson.has("type"))
            entity.name = entityJson.optTypeOrEmpty()

        entityJson.entrySet().forEach {
            val (key, value) = it
            // Unlisted keys reach the entity only through the params or extracted arrays below.
            // Nested lists pass a null type, so each item takes its name from its own "type";
            // participants are always parsed as "user".
            when (key) {
                "participants" -> parseParticipants(entity,
                    RelationJsonMapper.instance.toJsonObjects(value.asJsonArray), "user")
                "priceBlock" -> entity.setPriceList(parseEntityList(RelationJsonMapper.instance.toJsonObjects(value.asJsonArray), null))
                "access" -> RealmEntityRepository.setAccessesFromJson(realm, entity, value)
                "action" -> actionParser.parseAction(value).let(entity::setPlaylist)
                "assets" -> entity.setAssets(parseEntityList(RelationJsonMapper.instance.toJsonObjects(value.asJsonArray), null))
                "groups" -> entity.setGroups(RelationJsonMapper.instance.toIntList(value.asJsonArray))
                "programId" -> entity.ranking = value.asInt
                "opening_hours" ->  entity.setDateRanges(parseEntityList(RelationJsonMapper.instance.toJsonObjects(value.asJsonArray), null),)
                "hours" ->  entity.setDates(parseEntityList(RelationJsonMapper.instance.toJsonObjects(value.asJsonArray), null))
                "posts" ->
                    entity.setPosts(EntityWithRelationsParser(appInstance, realm, true, actionParser)
                          .parseEntities(RelationJsonMapper.instance.toJsonObjects(value.asJsonArray), "post"))
                "roles" -> entity.setRoles(RelationJsonMapper.instance.toIntList(value.asJsonArray))
                "choices" -> entity.setChoices(parseEntityList(RelationJsonMapper.instance.toJsonObjects(value.asJsonArray), null))
                "userEducation" -> entity.setEducations(parseEntityList(RelationJsonMapper.instance.toJsonObjects(value.asJsonArray), null))
            }
        }

        // With a positive id, tags are stored when the JSON has them and removed when it does not;
        // an id of zero or less leaves tags untouched.
        if (id > 0)
            if (entityJson.has("tags"))
                settings.setTag(
                    entity.name,
                    id,
                    "tags",
                    RelationJsonMapper.instance.toStrings(entityJson.getAsJsonArray("tags")))
        else
            settings.removeTag(entity.name, id, "tags")


        val params = RelationJsonMapper.instance.parseParams(realm, entityJson)
        val arrays = cache.extractSerializedArrays(entityJson)
        entity.putAll(realm, *(params + arrays).toTypedArray())

        // The registry key is the entity's non-blank name, else the type argument, so
        // parseEntity(null, ...) without a "type" key registers under null.
        val realType = entity.name?.takeIf { !it.isBlank() } ?: type
        typeRegistry.putEntity(realType, entity, entityJson)

        return entity
    }

    /**
     * Clears this type from the registry only; Realm objects are not touched here.
     */
    fun removeEntityType(type: String) {
        typeRegistry.remove(type)
    }


    /**
     * Refills oldEntity in place and writes it with insertOrUpdate, so it must run inside a Realm
     * write transaction.
     */
    fun updateEntity(type: String?, newRawEntity: JsonObject, oldEntity: Entity) =
        populateEntity(oldEntity, type, newRawEntity.optIdOrZero(), newRawEntity)
            .also {
                realm.insertOrUpdate(it)
                dbHelper.addEntities(listOf(it))
            }

    companion object {
        /**
         * Keys whose arrays the extractor pulls out for every entity.
         */
        private val entityKeys = listOf(
            "socialLinks",
            "advancedRelationship",
            "points",
            "assistants",
            "logistics",
            "siteLinks",
            "phone_numbers",
            "userTopics",
            "flags",
            "documents",
            "cover",
            "landingBlocks",
            "originalPost",
            "originalPostInfo",
            "originalAssets",
            "companyAddresses",
            "companyEmails",
            "companyPhones",
            "companySiteUrls",
            "stand",
            "form",
            "values"
        )
    }
}
