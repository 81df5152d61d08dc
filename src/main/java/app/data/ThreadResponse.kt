/*
 * Reads a thread id and its items as untyped values, both kept private.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class ThreadResponse : BaseResponse(){

    @SerializedName("threadId")
    private var threadId = 0

    @SerializedName("items")
    private val items: List<Any> = ArrayList()
}
