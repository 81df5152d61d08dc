/*
 * Gson-mapped Vimeo player config; the progressive files are reached through request.files, and
 * view stays private.
 */
package app.model3

import com.google.gson.annotations.SerializedName

class VimeoResponse {

    @SerializedName("request")
    val request: VimeoRequest? = null

    class VimeoRequest {
        @SerializedName("files")
        val files: VimeoVideoConfigFilesResponse? = null
    }

    @SerializedName("view")
    private val view: Int = 0

}
