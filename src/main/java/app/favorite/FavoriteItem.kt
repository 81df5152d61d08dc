package app.favorite

import ez.c_2

/**
 * equals is not overridden, so items compare by identity. favorite stays false unless passed in.
 */
class FavoriteItem(

    @field:c_2(value = "id")
    val id: Int = 0,

    @field:c_2(value = "type")
    val type: String = "",

    @field:c_2(value = "favorite")
    private val favorite: Boolean = false
)
