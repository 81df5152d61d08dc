package app.data

import app.user2.BaseResponse
import ez.c_2

class DiscussionResponse : BaseResponse() {

    @c_2("discussion")
    var discussion : Discussion? = null
        private set

    /**
     * Discussion and Message are inner classes tied to their enclosing instances. Both ids default
     * to 0 and message to null.
     */
    inner class Discussion{

        @c_2("id")
        var id : Int = 0
            private set

        @c_2("created")
        private var created : Long = 0L

        @c_2("message")
        var message : Message? = null
            private set

        inner class Message{

            @c_2("id")
            var id = 0
                private set
        }

    }

}
