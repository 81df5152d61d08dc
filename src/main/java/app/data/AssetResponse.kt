/*
 * Maps a response whose data object holds an asset. Either level stays null when the JSON omits
 * it.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class AssetResponse : BaseResponse() {

    @SerializedName("data")
    var data: AssetData? = null
        private set

    class Asset {
    }

    inner class AssetData {
        @SerializedName("asset")
        var asset: Asset? = null
            private set
    }
}
