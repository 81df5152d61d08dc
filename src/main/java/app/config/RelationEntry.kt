package app.config

import com.google.gson.annotations.SerializedName

/** A user relationship type of the server settings ("userRelTypes"): its key and shown name. */
class RelationEntry {

    @SerializedName("relType")
    val relType: String? = null

    @SerializedName("name")
    val name: String? = null
}
