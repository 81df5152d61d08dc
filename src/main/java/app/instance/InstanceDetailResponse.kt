package app.instance

import com.google.gson.annotations.SerializedName
import user.model.ErrorResult

/**
 * Stays null when the response carries no data object.
 */
class InstanceDetailResponse : ErrorResult() {
    @SerializedName("data")
    var instanceInfo: InstanceInfo? = null
        private set
}
