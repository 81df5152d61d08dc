package app.data

import android.content.Context
import app.res.StringResources
import app.user2.BaseResponse
import ez.c_2

class BannerConfig : BaseResponse(){

    /**
     * Starts as an empty list, never null unless reassigned.
     */
    @c_2("banners")
    var banners: List<Banner> = ArrayList()

    @c_2("settings")
    private val settings = Settings2()

    class Settings2 {
        // Defaults to 5 when unset.
        @c_2("nextBannerTime")
        private val nextBannerTime = 5

        companion object Companion{}

    }
    class Banner {
        @c_2("id")
        var id = 0
            private set
        @c_2("weight")
        var weight = 0
            private set
        @c_2("program")
        var program = 0
            private set
        @c_2("isPayment")
        var isPayment = false
            private set
        @c_2("showOnStartup")
        private var showOnStartup = false
        @c_2("name")
        private var name = ""
        @c_2("info")
        var info = ""
        @c_2("buttonUrl")
        var buttonUrl = ""
        @c_2("buttonText")
        var buttonText = ""
        @c_2("programAccessType")
        var programAccessType = ""
            private set
        @c_2("imageUrl")
        var imageUrl = ""
            private set

        companion object {
            /**
             * Only the button URL, button text and info come from string resources. id, weight and
             * program stay 0, and imageUrl stays empty.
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
