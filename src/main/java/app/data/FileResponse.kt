package app.data

import app.user2.BaseResponse
import ez.c_2

class FileResponse : BaseResponse() {

    @c_2("data")
    var data : Attachment? = null
        private set

    /**
     * Inner class. name and url stay null unless set, while id defaults to 0.
     */
    inner class Attachment{

        @c_2("id")
        var id = 0
            private set

        @c_2("name")
        var name : String? = null
            private set

        @c_2("url")
        var url : String? = null
            private set


    }

}
