/*
 * Holds an entity's id, type and name. fromJson copies them from an Entity, and the SerializedName
 * keys let Gson map the same fields.
 */
package app.access

import app.entity5.Entity
import com.google.gson.annotations.SerializedName

data class AccessItem(
        @SerializedName("id") val id: Int,
        @SerializedName("type") val type: String,
        @SerializedName("name") val name: String
) {

    companion object {

        fun fromJson(jsonObject: Entity) = AccessItem(
                id = jsonObject.id,
                type = jsonObject.type,
                name = jsonObject.getString("name")
        )
    }
}
