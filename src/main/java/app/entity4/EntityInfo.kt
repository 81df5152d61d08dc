/*
 * Holds one entity record that Gson maps from JSON, with each field bound to its snake_case key by
 * @SerializedName. Only the id can be read from outside.
 */
package app.entity4

import com.google.gson.annotations.SerializedName

class EntityInfo {
    @SerializedName("id")
    private var id: Int = 0
    @SerializedName("type")
    private var type: String? = null
    @SerializedName("changed")
    private var changed: String? = null
    @SerializedName("created")
    private var created: String? = null

    @SerializedName("entity_type")
    private var entityType: String? = null
    @SerializedName("entity_id")
    private var entityId: Int = 0
    fun getId(): Int {
        return id
    }

}
