/*
 * Extension shortcuts on Gson JsonObject that delegate to RelationJsonMapper; getIntegers copies
 * the result into a new mutable list.
 */
package app.parse

import com.google.gson.JsonObject

fun JsonObject.getIntegers(key: String): MutableList<Int> =
    RelationJsonMapper.getIntList(this, key).toMutableList()

fun JsonObject.getObjects(key: String): List<JsonObject> =
    RelationJsonMapper.getObjectList(this, key)

fun JsonObject.getString(name: String): String =
    RelationJsonMapper.getStringOrEmpty(this, name)
