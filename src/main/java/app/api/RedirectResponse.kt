/*
 * Error response that also carries a "redirect" string, empty by default.
 */
package app.api

import com.google.gson.annotations.SerializedName

class RedirectResponse(
    @SerializedName("redirect")
    val redirect: String = ""
) : ErrorResponse()
