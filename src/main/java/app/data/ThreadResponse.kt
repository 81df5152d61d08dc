package app.data

import app.user2.BaseResponse
import ez.c_2

class ThreadResponse : BaseResponse(){

    @c_2("threadId")
    private var threadId = 0

    /**
     * Elements are typed Any, so each one needs a type check before use.
     */
    @c_2("items")
    private val items: List<Any> = ArrayList()
}
