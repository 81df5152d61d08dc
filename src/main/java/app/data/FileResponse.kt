/*
 * Maps a file answer whose data holds the attachment's id, name and URL. The id is 0 and the name
 * and URL are null when the JSON lacks them.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class FileResponse : BaseResponse() {

    @SerializedName("data")
    var data : Attachment? = null
        private set

    inner class Attachment{

        @SerializedName("id")
        var id = 0
            private set

        @SerializedName("name")
        var name : String? = null
            private set

        @SerializedName("url")
        var url : String? = null
            private set


    }

}
