/*
 * Carries push details under data. The push property returns them and throws IllegalStateException
 * when data is null.
 */
package app.data

import push3.PushDetailed
import user.model.ErrorResult
import com.google.gson.annotations.SerializedName

class ResourceResponse : ErrorResult() {

    @SerializedName("data")
    var data: PushDetailed? = null
        private set

    /** The push of a successful answer. */
    val push: PushDetailed get() = checkNotNull(data)
}
