package app.access

import app.entity5.Entity
import ez.c_2

/**
 * Can also be built from an Entity through fromJson; all three fields are required.
 */
data class AccessItem(
        @c_2("id") val id: Int,
        @c_2("type") val type: String,
        @c_2("name") val name: String
) {

    companion object {

        fun fromJson(jsonObject: Entity) = AccessItem(
                id = jsonObject.getId(),
                type = jsonObject.getType(),
                name = jsonObject.getString("name")
        )
    }
}
