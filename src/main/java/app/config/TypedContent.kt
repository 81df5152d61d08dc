/*
 * A typed group of JSON items; typedData stamps the group's type onto each item so every item
 * carries it on its own.
 */
package app.config

import app.utils.StringUtils
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class TypedContent {

    @SerializedName("type")
    val type: String = ""

    @SerializedName("data")
    val data: List<JsonObject> = emptyList()

    // Overwrites the "type" property of every item with this content's type.
    val typedData: List<JsonObject>
        get() {
            // An empty type leaves the items untouched; otherwise onEach edits the shared objects
            // in place and returns the same list, so data changes too.
            return if (StringUtils.isEmpty(type)) {
                data
            } else {
                data.onEach { item ->
                    with (item) {
                        remove("type")
                        addProperty("type", type)
                    }
                }
            }
        }

    override fun toString(): String {
        return "$type, size=${data.size}"
    }
}
