/*
 * Stores per-entity tags in a preferences file named "tag_manager", with one instance per app
 * instance through the companion cache. Each accessor builds a flat key from the entity type, a
 * numeric id and the tag name. It then reads or writes that key through the inherited preference
 * helpers.
 */
package app.session

import app.entity5.Entity
import app.instances.AppInstanceCache
import app.util.AppUtil
import preferences.SharedPreferencesWrapper
import zalvero.instance.ZalveroInstance as AppInstance

class TagManager(appInstance: AppInstance) : SharedPreferencesWrapper(AppUtil.sharedPreferences("tag_manager", appInstance)) {
    companion object : AppInstanceCache<TagManager>(::TagManager)

    /**
     * Keys take the form type_id_key, so type "post", id 42 and key "seen" give "post_42_seen".
     */
    private fun buildKey(entityType: String, entityId: Long, key: String): String = "${entityType}_${entityId}_$key"
    private fun buildPrefixedKey(entityType: String, key: String): String = "${entityType}_$key"

    fun getTagBoolean(entityType: String, entityId: Long, key: String) = getBool(buildKey(entityType, entityId, key), false)
    fun getTagBooleanOrDefault(entityType: String, entityId: Long, key: String, defaultValue: Boolean) = getBool(buildKey(entityType, entityId, key), defaultValue)
    /**
     * The entity's id is widened to Long, so entity lookups hit the same key as the Long-id
     * getters.
     */
    fun getEntityBooleanOrDefault(entity: Entity, key: String, defaultValue: Boolean) = getTagBooleanOrDefault(entity.type, entity.id.toLong(), key, defaultValue)
    fun getBooleanForEntity(entity: Entity, key: String, defaultValue: Boolean) = getEntityBooleanOrDefault(entity, key, defaultValue)
    fun getTagInt(entityType: String, entityId: Long, key: String) = getInt(buildKey(entityType, entityId, key), 0)
    fun getTagString(entityType: String, entityId: Long, key: String) = getStringOrEmpty(buildKey(entityType, entityId, key))
    fun getTagStrings(entityType: String, entityId: Long, key: String) = getStringSet(buildKey(entityType, entityId, key))

    /**
     * The Int id is widened to Long, which prints the same digits, so the key matches what the
     * Long-id getters read.
     */
    fun removeTag(entityType: String, entityId: Int, key: String) {
        remove(buildKey(entityType, entityId.toLong(), key))
    }

    fun setTag(entityType: String, entityId: Int, key: String, value: Any) {
        putValue(buildKey(entityType, entityId.toLong(), key), value)
    }

    /**
     * This writes to the same key that getEntityBooleanOrDefault reads for the same entity and tag
     * name.
     */
    fun setEntityTag(entity: Entity, key: String, value: Any) = setTag(entity.type, entity.id, key, value)

    override fun getStringOrDefault(key: String, defValue: String): String = super.getStringOrDefault(key, defValue)
}
