/*
 * Upgrades a stored Realm schema, one version at a time, from the version on disk to the one being
 * opened, using Realm's dynamic schema API. migrate walks every intermediate version in ascending
 * order and runs the one private step tied to that number (2 through 35). Most steps edit classes
 * through getOrCreateSchema, so a class that is absent is created empty rather than failing. Later
 * steps depend on earlier ones: IntObject and AccessModel, created at 11, are used from 13 onward.
 * Version 10 alone works on rows: it hands each DbEvent object to Config.RealmInitializer before
 * dropping that class.
 */
package app.database.realm

import accessfilter.Config
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmFieldType
import io.realm.RealmMigration
import io.realm.RealmObjectSchema
import io.realm.RealmSchema
import logging.Logger
import java.util.Date

/**
 * Registered as the migration in the Realm configuration; its migrate is called when the stored
 * schema version is lower than the configured one.
 */
class DatabaseMigration : RealmMigration {

    companion object {
        /**
         * The six DC model classes that get an access list and a required type at step 11, and a
         * required type again at step 21. Step 11 adds four more names to this list to remove
         * revision. Each use goes through mapNotNull, so names missing from the schema are
         * skipped.
         */
        private val dcModelNames = listOf(
            "DCActionModel",
            "DCEntityModel",
            "DCFilterModel",
            "DCScreenComponentModel",
            "DCSortModel",
            "DCViewComponentModel"
        )
    }

    /**
     * Example: oldVersion 9 and newVersion 12 give the loop versions 10, 11 and 12. Those run
     * migrateDbEvents, migrateAccessAndParamSchema and addUserEducation in that order. Every
     * takeIf is checked on each pass, but at most one matches, and version numbers with no branch
     * do nothing.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        Logger.d("Need migration from $oldVersion to $newVersion")
        if (oldVersion != newVersion) {
            val schema = realm.schema

            // The range is inclusive and starts one past oldVersion, because step N upgrades a
            // schema at N-1 to N. If oldVersion is above newVersion the range is empty.
            for (version in oldVersion + 1..newVersion) {
                Logger.d("Migrating to from ${version - 1} to $version")
                version.takeIf { it == 2L }?.let {
                    addDateTimeParams(schema)
                }
                version.takeIf { it == 3L }?.let {
                    removeInverseFields(schema)
                }
                version.takeIf { it == 4L }?.let {
                    createDbEventSchema(schema)
                }
                version.takeIf { it == 5L }?.let {
                    updateDbEventFields(schema)
                }
                version.takeIf { it == 6L }?.let {
                    addFilterViewmodes(schema)
                }
                version.takeIf { it == 7L }?.let {
                    addParticipants(schema)
                }
                version.takeIf { it == 8L }?.let {
                    addChoices(schema)
                }
                version.takeIf { it == 9L }?.let {
                    addAdditionalSpeakerInfo(schema)
                }
                version.takeIf { it == 10L }?.let {
                    // The only step given the realm instead of the schema, because it reads stored
                    // objects before dropping their class.
                    migrateDbEvents(realm)
                }
                version.takeIf { it == 11L }?.let {
                    migrateAccessAndParamSchema(schema)
                }
                version.takeIf { it == 12L }?.let {
                    addUserEducation(schema)
                }
                version.takeIf { it == 13L }?.let {
                    addRolesToEntity(schema)
                }
                version.takeIf { it == 14L }?.let {
                    addProgramId(schema)
                }
                // Despite the name, this step keeps programId and only makes it nullable.
                version.takeIf { it == 15L }?.let {
                    removeProgramId(schema)
                }
                version.takeIf { it == 16L }?.let {
                    addDates(schema)
                }
                version.takeIf { it == 17L }?.let {
                    addPostsAndUsers(schema)
                }
                version.takeIf { it == 18L }?.let {
                    addPhoneNumbersAndOpeningHours(schema)
                }
                version.takeIf { it == 19L }?.let {
                    addAssets(schema)
                }
                version.takeIf { it == 20L }?.let {
                    addOnlyId(schema)
                }
                version.takeIf { it == 21L }?.let {
                    removeFieldsAndAddPosts(schema)
                }
                version.takeIf { it == 22L }?.let {
                    addFDateAndOperation(schema)
                }
                version.takeIf { it == 23L }?.let {
                    convertFDateToDate(schema)
                }
                version.takeIf { it == 24L }?.let {
                    addWeight(schema)
                }
                version.takeIf { it == 25L }?.let {
                    addOnlyIdDefault(schema)
                }
                version.takeIf { it == 26L }?.let {
                    addPriceBlock(schema)
                }
                version.takeIf { it == 27L }?.let {
                    addSocialLinks(schema)
                }
                version.takeIf { it == 28L }?.let {
                    addGroups(schema)
                }
                version.takeIf { it == 29L }?.let {
                    removeIndexedFields(schema)
                }
                version.takeIf { it == 30L }?.let {
                    removeFTime(schema)
                }
                version.takeIf { it == 31L }?.let {
                    removeViewComponents(schema)
                }
                version.takeIf { it == 32L }?.let {
                    removeActionInverseEntity(schema)
                }
                version.takeIf { it == 33L }?.let {
                    addParticipantStatuses(schema)
                }
                version.takeIf { it == 34L }?.let {
                    addAllRolesToAccess(schema)
                }
                version.takeIf { it == 35L }?.let {
                    addIdentifiersToRelationship(schema)
                }
            }
        }
    }

    /**
     * The hasField guard leaves the class unchanged when inverseEntity is already gone.
     */
    private fun removeActionInverseEntity(schema: RealmSchema) {
        val actionSchema = getOrCreateSchema(schema, "DCActionModel")
        if (actionSchema.hasField("inverseEntity")) {
            actionSchema.removeField("inverseEntity")
        }
    }

    /**
     * Adds a list of DCParamModel links to each entity, with no existence check.
     */
    private fun addParticipantStatuses(schema: RealmSchema) {
        val entityModel = getOrCreateSchema(schema, "DCEntityModel")
        val paramSchema = getOrCreateSchema(schema, "DCParamModel")
        entityModel.addRealmListField("participantStatuses", paramSchema)
    }

    /**
     * Boolean::class.javaPrimitiveType gives Java's primitive boolean, so allRoles is a
     * non-nullable field. It is added only if the field is not already present.
     */
    private fun addAllRolesToAccess(schema: RealmSchema) {
        val access = getOrCreateSchema(schema, "AccessModel")
        if (!access.hasField("allRoles")) {
            access.addField("allRoles", Boolean::class.javaPrimitiveType!!)
        }
    }

    /**
     * Uses IntObject, created at step 11; getOrCreateSchema would otherwise create an empty class.
     * The field is added only when absent.
     */
    private fun addIdentifiersToRelationship(schema: RealmSchema) {
        val relationship = getOrCreateSchema(schema, "DCRelationshipModel")
        val intObject = getOrCreateSchema(schema, "IntObject")
        if (!relationship.hasField("identifiers")) {
            relationship.addRealmListField("identifiers", intObject)
        }
    }

    /**
     * Builds DbEvent with schema.create instead of getOrCreateSchema. id is the primary key, and
     * the three REQUIRED strings cannot hold null, while date and place stay nullable.
     */
    private fun createDbEventSchema(schema: RealmSchema) {
        schema.create("DbEvent")
            .addField("id", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
            .addField("description", String::class.java, FieldAttribute.REQUIRED)
            .addField("apiUrl", String::class.java, FieldAttribute.REQUIRED)
            .addField("apiKey", String::class.java, FieldAttribute.REQUIRED)
            .addField("date", Date::class.java)
            .addField("place", String::class.java)
            .addField("isLastLaunched", Boolean::class.javaPrimitiveType!!)
    }

    /**
     * In Kotlin, Long::class.java is the primitive long, so dateStart and dateEnd are
     * non-nullable. They replace the removed date field, and description becomes nullable.
     */
    private fun updateDbEventFields(schema: RealmSchema) {
        getOrCreateSchema(schema, "DbEvent")
            .addField("name", String::class.java, FieldAttribute.REQUIRED)
            .addField("dateStart", Long::class.java)
            .addField("dateEnd", Long::class.java)
            .removeField("date")
            .setRequired("description", false)
    }

    /**
     * Adds a list of DCEntityModel links to DCViewComponentModel. Step 31 later drops a different
     * field, viewComponents, from this class.
     */
    private fun addFilterViewmodes(schema: RealmSchema) {
        val viewSchema = getOrCreateSchema(schema, "DCViewComponentModel")
        val entitySchema = getOrCreateSchema(schema, "DCEntityModel")
        viewSchema.addRealmListField("filterViewmodes", entitySchema)
    }

    /**
     * Both getOrCreateSchema calls resolve to the same DCEntityModel class, so participants is a
     * list of entities inside an entity. The same pattern is used for choices,
     * additionalSpeakerInfo, dates, assets and the other entity lists.
     */
    private fun addParticipants(schema: RealmSchema) {
        val entitySchema = getOrCreateSchema(schema, "DCEntityModel")
        entitySchema.addRealmListField("participants", getOrCreateSchema(schema, "DCEntityModel"))
    }

    private fun addChoices(schema: RealmSchema) {
        val entitySchema = getOrCreateSchema(schema, "DCEntityModel")
        entitySchema.addRealmListField("choices", getOrCreateSchema(schema, "DCEntityModel"))
    }

    private fun addAdditionalSpeakerInfo(schema: RealmSchema) {
        val entitySchema = getOrCreateSchema(schema, "DCEntityModel")
        entitySchema.addRealmListField("additionalSpeakerInfo", getOrCreateSchema(schema, "DCEntityModel"))
    }

    /**
     * schema.get returns null for an unknown class name; in that case a class with no fields is
     * created. Callers then add or remove fields on it.
     */
    private fun getOrCreateSchema(schema: RealmSchema, schemaName: String): RealmObjectSchema {
        return schema.get(schemaName) ?: schema.create(schemaName)
    }

    /**
     * Rows are read first and the class is removed last, since removing DbEvent first would leave
     * nothing to pass on. What the initializer does with each DynamicRealmObject is defined in
     * Config.
     */
    private fun migrateDbEvents(realm: DynamicRealm) {
        val dbEvents = realm.where("DbEvent").findAll()
        dbEvents.forEach {
            Config.RealmInitializer.realmInitializer.invoke(it)
        }
        realm.schema.remove("DbEvent")
    }

    /**
     * Version 11 creates IntObject and AccessModel with schema.create, so both classes are new
     * here. IntObject wraps one required int. AccessModel is keyed by generatedId and holds an id,
     * a nullable operation string and a roles list of IntObject.
     */
    private fun migrateAccessAndParamSchema(schema: RealmSchema) {
        val intObject = schema.create("IntObject")
        intObject.addField("value", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)

        val access = schema.create("AccessModel")
        access.addField("generatedId", Int::class.javaPrimitiveType!!, FieldAttribute.PRIMARY_KEY)
        access.addField("id", Int::class.javaPrimitiveType!!)
        access.addField("operation", String::class.java)
        access.addRealmListField("roles", intObject)

        // Each present DC model loses viewComponent and gains an access list of AccessModel. Its
        // type field becomes required if it is not already.
        val dcModels = dcModelNames.mapNotNull { schema.get(it) }
        for (modelSchema in dcModels) {
            modelSchema.removeField("viewComponent")
            modelSchema.addRealmListField("access", access)
            if (!modelSchema.isRequired("type"))
                modelSchema.setRequired("type", true)
        }

        // Ten classes in all (the six above plus these four) lose revision, again skipping those
        // not in the schema.
        val allDcModels = (dcModelNames + listOf(
            "DCParamModel",
            "DCRegionModel",
            "DCRelationshipModel",
            "DCTemplateModel"
        )).mapNotNull { schema.get(it) }
        for (modelSchema in allDcModels) {
            modelSchema.removeField("revision")
        }

        // fString, fDate and fTime on DCParamModel are made required, each only when not already
        // required.
        val paramModel = getOrCreateSchema(schema, "DCParamModel")
        val extraFields = listOf("fString", "fDate", "fTime")
        for (field in extraFields) {
            if (!paramModel.isRequired(field)) {
                paramModel.setRequired(field, true)
            }
        }
    }

    private fun addUserEducation(schema: RealmSchema) {
        val entityModel = getOrCreateSchema(schema, "DCEntityModel")
        entityModel.addRealmListField("userEducation", entityModel)
    }

    /**
     * Entities get a roles list of IntObject. DCRelationshipModel gets a type string that cannot
     * be null.
     */
    private fun addRolesToEntity(schema: RealmSchema) {
        val intObject = getOrCreateSchema(schema, "IntObject")
        getOrCreateSchema(schema, "DCEntityModel").addRealmListField("roles", intObject)
        getOrCreateSchema(schema, "DCRelationshipModel").addField("type", String::class.java, FieldAttribute.REQUIRED)
    }

    /**
     * Int::class.javaPrimitiveType makes programId a non-nullable int.
     */
    private fun addProgramId(schema: RealmSchema) {
        getOrCreateSchema(schema, "DCEntityModel").addField("programId", Int::class.javaPrimitiveType!!)
    }

    /**
     * Only when programId is currently required is it switched to nullable; the field itself stays
     * in the schema.
     */
    private fun removeProgramId(schema: RealmSchema) {
        val entityModel = getOrCreateSchema(schema, "DCEntityModel")
        if (entityModel.isRequired("programId")) {
            entityModel.setNullable("programId", true)
        }
    }

    private fun addDates(schema: RealmSchema) {
        val entityModel = getOrCreateSchema(schema, "DCEntityModel")
        entityModel.addRealmListField("dates", getOrCreateSchema(schema, "DCEntityModel"))
    }

    /**
     * Entities get a posts self-list and AccessModel gets a users list of IntObject. Step 21
     * re-adds posts only when it is missing.
     */
    private fun addPostsAndUsers(schema: RealmSchema) {
        val intObject = getOrCreateSchema(schema, "IntObject")

        val entityModel = getOrCreateSchema(schema, "DCEntityModel")
        entityModel.addRealmListField("posts", entityModel)

        getOrCreateSchema(schema, "AccessModel").addRealmListField("users", intObject)
    }

    private fun addPhoneNumbersAndOpeningHours(schema: RealmSchema) {
        val entityModel = getOrCreateSchema(schema, "DCEntityModel")
        entityModel.addRealmListField("phone_numbers", getOrCreateSchema(schema, "DCEntityModel"))
        entityModel.addRealmListField("opening_hours", getOrCreateSchema(schema, "DCEntityModel"))
    }

    private fun addAssets(schema: RealmSchema) {
        val entityModel = getOrCreateSchema(schema, "DCEntityModel")
        entityModel.addRealmListField("assets", getOrCreateSchema(schema, "DCEntityModel"))
    }

    /**
     * Version 2 adds fDate and fTime as nullable Date fields. Later steps make them required (11),
     * retype fDate (22, 23) and remove both (29, 30).
     */
    private fun addDateTimeParams(schema: RealmSchema) {
        getOrCreateSchema(schema, "DCParamModel")
            .addField("fDate", Date::class.java)
            .addField("fTime", Date::class.java)
    }

    /**
     * Non-nullable boolean. Step 25 marks it required and step 29 removes it.
     */
    private fun addOnlyId(schema: RealmSchema) {
        val entityModel = getOrCreateSchema(schema, "DCEntityModel")
        entityModel.addField("onlyId", Boolean::class.javaPrimitiveType!!)
    }

    /**
     * Uses isNullable where step 11 used isRequired, so only models whose type still accepts null
     * are changed.
     */
    private fun removeFieldsAndAddPosts(schema: RealmSchema) {
        val allDcModels = dcModelNames.mapNotNull { schema.get(it) }
        for (modelSchema in allDcModels) {
            if (modelSchema.isNullable("type"))
                modelSchema.setRequired("type", true)
        }

        val entityModel = getOrCreateSchema(schema, "DCEntityModel")
        // The guard keeps posts from being added twice when step 17 already created it.
        if (!entityModel.hasField("posts"))
            entityModel.addRealmListField("posts", entityModel)
    }

    /**
     * fDate is added as a String only if absent. AccessModel's operation, created nullable at step
     * 11, becomes required.
     */
    private fun addFDateAndOperation(schema: RealmSchema) {
        val paramSchema = getOrCreateSchema(schema, "DCParamModel")
        if (!paramSchema.hasField("fDate"))
            paramSchema.addField("fDate", String::class.java)

        val access = getOrCreateSchema(schema, "AccessModel")
        if (!access.isRequired("operation"))
            access.setRequired("operation", true)
    }

    /**
     * If fDate is not of type DATE, for example the String from step 22, a Date field is built
     * under a temporary name, the old field removed and the new one renamed. No values are copied
     * across. When fDate is already a Date, nothing happens.
     */
    private fun convertFDateToDate(schema: RealmSchema) {
        val paramSchema = getOrCreateSchema(schema, "DCParamModel")
        if (paramSchema.getFieldType("fDate") != RealmFieldType.DATE)
            paramSchema.addField("fDate_tmp", Date::class.java)
                .removeField("fDate")
                .renameField("fDate_tmp", "fDate")
                .setRequired("fDate", true)
    }

    private fun addWeight(schema: RealmSchema) {
        getOrCreateSchema(schema, "DCRelationshipModel")
            .addField("weight", Int::class.javaPrimitiveType!!)
    }

    /**
     * Marks onlyId, added at step 20, as required when it is not already.
     */
    private fun addOnlyIdDefault(schema: RealmSchema) {
        val entitySchema = getOrCreateSchema(schema, "DCEntityModel")
        if (!entitySchema.isRequired("onlyId")) {
            entitySchema.setRequired("onlyId", true)
        }
    }

    private fun addPriceBlock(schema: RealmSchema) {
        val entitySchema = getOrCreateSchema(schema, "DCEntityModel")
        entitySchema.addRealmListField("priceBlock", getOrCreateSchema(schema, "DCEntityModel"))
    }

    private fun addSocialLinks(schema: RealmSchema) {
        val entitySchema = getOrCreateSchema(schema, "DCEntityModel")
        entitySchema.addRealmListField("socialLinks", getOrCreateSchema(schema, "DCEntityModel"))
    }

    /**
     * Both lookups return the same IntObject class. AccessModel and DCEntityModel each gain their
     * own groups list.
     */
    private fun addGroups(schema: RealmSchema) {
        val intObject = getOrCreateSchema(schema, "IntObject")
        getOrCreateSchema(schema, "AccessModel").addRealmListField("groups", intObject)

        val intObject2 = getOrCreateSchema(schema, "IntObject")
        getOrCreateSchema(schema, "DCEntityModel").addRealmListField("groups", intObject2)
    }

    /**
     * Version 29 removes fields from seven classes with no hasField checks. This includes onlyId,
     * socialLinks and phone_numbers from entities, and both fTime and fDate from DCParamModel.
     */
    private fun removeIndexedFields(schema: RealmSchema) {
        getOrCreateSchema(schema, "DCActionModel").removeField("filters")
        getOrCreateSchema(schema, "DCViewComponentModel").removeField("screenComponentObject").removeField("regions")
        getOrCreateSchema(schema, "DCFilterModel").removeField("filter").removeField("viewComponents")
        getOrCreateSchema(schema, "DCEntityModel").removeField("onlyId").removeField("socialLinks").removeField("phone_numbers")
        getOrCreateSchema(schema, "DCRegionModel").removeField("screenComponent").removeField("template")
        getOrCreateSchema(schema, "DCParamModel").removeField("fTime").removeField("fDate")
        getOrCreateSchema(schema, "DCTemplateModel").removeField("region")
    }

    /**
     * Version 3 strips six link fields from DCParamModel in one chain; each removeField returns
     * the same schema object.
     */
    private fun removeInverseFields(schema: RealmSchema) {
        getOrCreateSchema(schema, "DCParamModel")
            .removeField("inverseAction")
            .removeField("viewComponent")
            .removeField("screenComponent")
            .removeField("inverseSort")
            .removeField("inverseFilter")
            .removeField("inverseEntity")
    }

    /**
     * Guarded because step 29 already removes fTime when both steps run in one pass.
     */
    private fun removeFTime(schema: RealmSchema) {
        val paramSchema = getOrCreateSchema(schema, "DCParamModel")
        if (paramSchema.hasField("fTime")) {
            paramSchema.removeField("fTime")
        }
    }

    /**
     * Removes viewComponents from DCViewComponentModel only when the field exists.
     */
    private fun removeViewComponents(schema: RealmSchema) {
        val viewSchema = getOrCreateSchema(schema, "DCViewComponentModel")
        if (viewSchema.hasField("viewComponents")) {
            viewSchema.removeField("viewComponents")
        }
    }
}
