/*
 * Matomo URL, API token and site id, all empty strings by default; hasUrl negates
 * StringUtils.isEmpty(url).
 */
package app.config

import app.utils.StringUtils
import com.google.gson.annotations.SerializedName

data class MatomoSettings(
    @SerializedName(value = "url")
    val url: String = "",

    @SerializedName(value = "apiToken")
    val apiToken: String = "",

    @SerializedName(value = "siteId")
    val siteId: String = ""
) {

    val hasUrl: Boolean
        get() = !StringUtils.isEmpty(url)

}
