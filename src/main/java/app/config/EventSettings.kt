/*
 * Holds untyped role settings from the "rolesSettings" key, empty by default.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class EventSettings(
    @SerializedName(value = "rolesSettings")
    val roleSettings: List<Any> = arrayListOf()
)
