/*
 * Holds a banner id that Gson reads from the JSON field "id".
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("id")
    val id: Int
)
