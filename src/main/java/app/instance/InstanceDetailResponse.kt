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

    /** The same object under the name the callers use; read only after a successful response. */
    val data: InstanceInfo get() = checkNotNull(instanceInfo)
}
