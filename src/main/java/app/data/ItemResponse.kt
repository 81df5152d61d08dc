/*
 * Gson-mapped response that adds to ErrorResult the integer id nested inside its "data" object.
 */
package app.data

import com.google.gson.annotations.SerializedName
import user.model.ErrorResult

class ItemResponse : ErrorResult() {

    @SerializedName("data")
    private lateinit var data: ItemData

    class ItemData {
        @SerializedName("id")
        var id: Int = 0
            private set
    }

    /**
     * Throws if read before Gson has filled data, because data is lateinit.
     */
    val dataId: Int
        get() {
            return data.id
        }
}
