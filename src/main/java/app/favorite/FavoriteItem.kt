/*
 * Plain Gson-mapped favorite entry: an id, a type string and a private favorite flag.
 */
package app.favorite

import com.google.gson.annotations.SerializedName

class FavoriteItem(

    @field:SerializedName(value = "id")
    val id: Int = 0,

    @field:SerializedName(value = "type")
    val type: String = "",

    @field:SerializedName(value = "favorite")
    private val favorite: Boolean = false
)
