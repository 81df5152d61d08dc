/*
 * Gson model for a response whose nullable "data" object carries four optional lists of raw JSON
 * objects; any list missing from the payload stays null, so callers must null-check each.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.user2.BaseResponse
import com.google.gson.JsonObject

class AgendaResponse : BaseResponse() {

    @SerializedName("data")
    var data: AgendaData? = null

    class AgendaData {
        @SerializedName("sessions")
        var sessions: MutableList<JsonObject>? = null

        @SerializedName("meetings")
        var meetings: MutableList<JsonObject>? = null

        @SerializedName("workshops")
        var workshops: MutableList<JsonObject>? = null

        @SerializedName("sections")
        var sections: MutableList<JsonObject>? = null
    }
}
