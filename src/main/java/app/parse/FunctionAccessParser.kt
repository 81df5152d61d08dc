/*
 * Replaces each entity's stored function access entries with those parsed from its
 * "function_access" array. Machine names are rewritten through PermissionChecker, which lets an
 * entity's old entries be found by the typeIdKey prefix. The merged list is then saved back to
 * settings as JSON.
 */
package app.parse

import model.FieldAccess
import com.google.gson.JsonObject
import app.permissions.PermissionChecker
import app.settings.SettingsManager
import app.json.JsonParser
import app.json.optIdOrZero
import app.json.optType

/**
 * Merges the function access entries of parsed entities into the stored function access list.
 */
internal class FunctionAccessParser {

    private val repository = SettingsManager.getInstance()
    /**
     * Mutable copy of the stored list. All merges happen here and are only written back by
     * applyToEntities.
     */
    private val functions = repository.functionAccessList.toMutableList()

    private fun parseFunctionAccessArray(entity: JsonObject): List<FieldAccess> {
        val functions = entity.getAsJsonArray("function_access")?.let {
            it.asSequence()?.map { selector -> selector.asJsonObject }?.map { jsonObject ->
                JsonParser.fromJson(jsonObject, FieldAccess::class.java)
            }?.toList()
        }
        // A missing array yields an empty list, and that still removes the entity's existing
        // entries.
        return functions ?: emptyList()
    }

    private fun applyFunctionAccess(entity: JsonObject, typeFromInternal: String?) {
        val id = entity.optIdOrZero()
        val type = entity.optType() ?: typeFromInternal ?: ""
        // Entities without a positive id or a non-blank type are skipped. The type falls back to
        // typeFromInternal, so id 5 with no "type" field uses the caller's type.
        if (id > 0 && !type.isBlank()) {
            val functions = parseFunctionAccessArray(entity)
            functions.forEach {
                it.machineName = PermissionChecker.functionKeyFor(id, type, it.machineName)
            }
            val currentFunctions = getFunctions(id, type)
            // Old entries are removed before the new ones are added, so repeated parses never
            // duplicate them.
            this.functions.removeAll(currentFunctions)
            this.functions.addAll(functions)
        }
    }

    fun getFunctions(id: Int, type: String): List<FieldAccess> {
        val typeIdKey = PermissionChecker.typeIdKey(id, type)
        return functions.filter { it.machineName.startsWith(typeIdKey) }
    }

    fun applyToEntities(entities: List<JsonObject>, typeFromInternal: String?) {
        entities.forEach { applyFunctionAccess(it, typeFromInternal) }
        repository.putValue(
            "FUNCTION_ACCESS",
            JsonParser.toJson(functions)
        )
    }

    // The name the sync parsers call it by.
    fun applyHideValue(entities: List<JsonObject>, typeFromInternal: String?) = applyToEntities(entities, typeFromInternal)
}
