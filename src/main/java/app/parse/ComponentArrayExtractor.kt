package app.parse

import com.google.gson.JsonObject
import io.realm.Realm

/**
 * Extracts the configured array fields from component JSON objects
 * as JSON strings.
 */
class ComponentArrayExtractor(
    private val realm: Realm,
    private val serializableArrays: List<String>
) {

    /**
     * Extract serializable array fields from a JSON component object,
     * returning them as a list of string parameter pairs.
     */
    fun extractSerializedArrays(jComponent: JsonObject): List<Pair<String, Any>> =
        serializableArrays.mapNotNull { arrayName ->
            jComponent[arrayName]?.let { arrayName to it.toString() }
        }
}
