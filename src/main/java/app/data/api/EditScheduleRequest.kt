/*
 * Gson request body listing ids to add and ids to remove; both default to empty lists.
 */
package app.data.api

import com.google.gson.annotations.SerializedName

data class EditScheduleRequest(
    @SerializedName("add")
    val idsToAdd: List<Int> = emptyList(),
    @SerializedName("remove")
    val idsToRemove: List<Int> = emptyList(),
)
