/*
 * Reads only the id of the single item under data, which stays null if the JSON lacks it.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class SingleItemResponse : BaseResponse() {
    @SerializedName("data")
    var data: Item? = null
        private set

    inner class Item {
        @SerializedName("id")
        var id = 0
            private set
    }

}
