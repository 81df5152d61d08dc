package app.config

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class SettingsResponse : BaseResponse() {

    /**
     * Null when the response carries no "data" object, so callers must check.
     */
    @SerializedName("data")
    val data: SiteConfig? = null
}
