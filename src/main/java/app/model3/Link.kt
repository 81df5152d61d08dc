/*
 * Wraps a single url string from JSON, empty when the key is absent.
 */
package app.model3

import com.google.gson.annotations.SerializedName

class Link (
    @SerializedName("url") private val url: String = ""
) {
    fun getUrl(): String = url
}
