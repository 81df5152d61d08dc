package app.synopsis

import com.google.gson.annotations.SerializedName

/**
 * The body of a synopsis edit: the synopsis id (also in the path), the title, which may be null,
 * and the description.
 */
data class EditSynopsisRequest(@SerializedName("id") val id: Int,
                               @SerializedName("title") val title: String?,
                               @SerializedName("description") val description: String)
