/*
 * Two JWT switches, both off unless the JSON sets them to true.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class JwtSettings(
    @SerializedName("jwtAuthAvailable")
    val jwtAuthAvailable: Boolean = false,
    @SerializedName("oneAccountPerPlatform")
    val oneAccountPerPlatform: Boolean = false
)
