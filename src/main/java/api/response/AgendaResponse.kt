package api.response

import app.serialization.SerializedName
import app.user2.BaseResponse
import com.google.gson.l_2

/**
 * Each list stays null, not empty, when its key is missing.
 */
class AgendaResponse : BaseResponse() {

    @SerializedName("data")
    var data: AgendaData? = null

    /**
     * The four lists are independent and may be absent separately.
     */
    class AgendaData {
        @SerializedName("sessions")
        var sessions: MutableList<l_2>? = null

        @SerializedName("meetings")
        var meetings: MutableList<l_2>? = null

        @SerializedName("workshops")
        var workshops: MutableList<l_2>? = null

        @SerializedName("sections")
        var sections: MutableList<l_2>? = null
    }
}
