/*
 * Reads the optional "id" and "type" members of a Gson JsonObject, with zero or empty defaults.
 */
package app.json

import com.google.gson.JsonObject

fun JsonObject.optIdOrZero(): Int {
    return optId() ?: 0
}

fun JsonObject.optId(): Int? {
    return get("id")?.asInt
}

fun JsonObject.optTypeOrEmpty(): String {
    return optType() ?: ""
}

fun JsonObject.optType(): String? {
    return get("type")?.asString
}
