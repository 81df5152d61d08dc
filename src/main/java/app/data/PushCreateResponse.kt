package app.data

import com.google.gson.annotations.SerializedName
import user.model.ErrorResult

/** The answer to POST pushes: the created push under "data". */
class PushCreateResponse : ErrorResult() {

    @SerializedName("data")
    private lateinit var data: ItemResponse.ItemData

    /** The id of the created push. */
    val id: Int
        get() = data.id
}
