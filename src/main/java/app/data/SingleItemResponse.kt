package app.data

import app.user2.BaseResponse
import ez.c_2

class SingleItemResponse : BaseResponse() {
    @c_2("data")
    var data: Item? = null
        private set

    /**
     * Inner class, so each Item holds a reference to its enclosing response.
     */
    inner class Item {
        @c_2("id")
        var id = 0
            private set
    }

}
