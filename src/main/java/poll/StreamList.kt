/*
 * Response holding a list of streams, compared by value.
 */
package poll

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class StreamList(@SerializedName("streams") val streams: List<Stream> = arrayListOf()) : BaseResponse() {

    override
    /**
     * Equal only to another StreamList with an equal streams list; only streams is compared.
     */
    fun equals(other: Any?): Boolean {
        return (other as? StreamList)?.streams == streams
    }

    override
    fun hashCode(): Int {
        return streams.hashCode()
    }
}
