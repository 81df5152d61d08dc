package config

import app.json.ShareHelper
import app.paging.appContext
import com.google.gson.annotations.SerializedName

/**
 * Texts the app's configuration file (assets/keys.json) may set; each is null when the file
 * leaves it out.
 */
class AppConfig private constructor(
    @SerializedName("contactAdminMessage")
    val contactAdminMessage: String? = null
) {
    companion object {
        private val loaded: AppConfig by lazy {
            ShareHelper.loadJsonFile(appContext(), "keys.json", AppConfig::class.java) ?: AppConfig()
        }

        fun getInstance(): AppConfig = loaded
    }
}
