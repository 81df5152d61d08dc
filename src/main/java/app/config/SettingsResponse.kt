package app.config

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class SettingsResponse : BaseResponse() {

    /**
     * An empty SiteConfig when the response carries no "data" object.
     */
    @SerializedName("data")
    val data: SiteConfig = SiteConfig()
}
