/*
 * Lists broadcast states. Gson maps each JSON string to a constant through SerializedName, and
 * toString returns that same string.
 */
package app.data

import com.google.gson.annotations.SerializedName

enum class BroadcastStatus(private val jsonName: String){
    @SerializedName("planned")
    PLANNED("planned"),

    @SerializedName("is_live")
    IS_LIVE("is_live"),

    @SerializedName("finished")
    FINISHED("finished"),

    @SerializedName("paused")
    PAUSED("paused");

    override fun toString() = jsonName
}
