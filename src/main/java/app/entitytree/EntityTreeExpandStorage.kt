/*
 * Persists an expanded flag per entity in shared preferences obtained under a fixed name with the
 * current server info instance.
 */
package app.entitytree

import app.entity5.Entity
import app.json.ShareHelper
import preferences.SharedPreferencesWrapper
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage

internal class EntityTreeExpandStorage :
    SharedPreferencesWrapper(
        ShareHelper.getSharedPreferences2(
            "EntityTreeExpandInfoStorage",
            ZalveroServerInfoStorage.getCurrentInstanceSafe()
        )
    ) {

    /**
     * Type T with id 15 gives PREF_TYPE_T_ID_15, so equal ids of different types get different
     * keys.
     */
    private fun entityKey(entity: Entity) =
        "PREF_TYPE_${entity.type}_ID_${entity.id}"

    /**
     * Entities never stored default to expanded.
     */
    internal fun isExpanded(entity: Entity) = getBool(entityKey(entity), true)

    internal fun setExpanded(entity: Entity, value: Boolean) {
        putValue(entityKey(entity), value)
    }
}
