/*
 * Gson request body with url and fingerprint fields, both defaulting to empty strings.
 */
package activity.log

import com.google.gson.annotations.SerializedName

data class ImportActRequest(
    @field:SerializedName("url") private val url: String ="",
    @field:SerializedName("fingerprint") private val fingerprint: String  ="",
)
