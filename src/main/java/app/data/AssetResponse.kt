package app.data

import app.user2.BaseResponse
import ez.c_2

class AssetResponse : BaseResponse() {

    @c_2("data")
    var data: AssetData? = null
        private set

    class Asset {
    }

    /**
     * AssetData is inner and tied to its response. Asset is nested and declares no fields.
     */
    inner class AssetData {
        @c_2("asset")
        var asset: Asset? = null
            private set
    }
}
