/*
 * Describes the banner setup read from JSON: a list of banners plus a settings object. Because
 * every property has an initializer, the banners list starts empty and the next-banner time starts
 * at 5 until Gson overwrites them.
 */
package app.data

import android.content.Context
import app.res.StringResources
import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class BannerConfig : BaseResponse(){

    @SerializedName("banners")
    var banners: List<Banner> = ArrayList()

    @SerializedName("settings")
    private val settings = Settings2()

    class Settings2 {
        @SerializedName("nextBannerTime")
        private val nextBannerTime = 5

        companion object Companion{}

    }
    /**
     * One banner entry. Most setters are private, so only Gson fills them. Info, buttonUrl and
     * buttonText stay publicly writable so that createDefault can set them.
     */
    class Banner {
        @SerializedName("id")
        var id = 0
            private set
        @SerializedName("weight")
        var weight = 0
            private set
        @SerializedName("program")
        var program = 0
            private set
        @SerializedName("isPayment")
        var isPayment = false
            private set
        @SerializedName("showOnStartup")
        private var showOnStartup = false
        @SerializedName("name")
        private var name = ""
        @SerializedName("info")
        var info = ""
        @SerializedName("buttonUrl")
        var buttonUrl = ""
        @SerializedName("buttonText")
        var buttonText = ""
        @SerializedName("programAccessType")
        var programAccessType = ""
            private set
        @SerializedName("imageUrl")
        var imageUrl = ""
            private set

        companion object {
            /**
             * Builds a fallback banner from string resources. Only the button URL, button text and
             * info are filled. Id, weight and program stay 0, isPayment stays false, and the image
             * URL stays empty.
             */
            fun createDefault(context: Context): Banner {
                val banner = Banner()
                banner.buttonUrl = context.getString(StringResources.default_banner_web_url)
                banner.buttonText = context.getString(StringResources.go_to_bz_button_text)
                banner.info = context.getString(StringResources.default_banner_info)
                return banner
            }
        }
    }
}
