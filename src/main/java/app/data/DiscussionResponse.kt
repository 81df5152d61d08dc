/*
 * Maps a discussion response through nested inner classes that Gson fills by reflection, down to
 * the id of its message. Any missing level stays null.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class DiscussionResponse : BaseResponse() {

    @SerializedName("discussion")
    var discussion : Discussion? = null
        private set

    inner class Discussion{

        @SerializedName("id")
        var id : Int = 0
            private set

        @SerializedName("created")
        private var created : Long = 0L

        @SerializedName("message")
        var message : Message? = null
            private set

        inner class Message{

            @SerializedName("id")
            var id = 0
                private set
        }

    }

}
