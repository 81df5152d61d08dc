/*
 * Wraps a response whose data field holds a UserInfo, plus an id and a type string, over the
 * ErrorResponse base.
 */
package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

class Payload : ErrorResponse() {
    @SerializedName("data") @get:JvmName("getDataValue") @set:JvmName("setDataValue") var data: UserInfo? = null
    @SerializedName("id") private var id: Int = 0
    @SerializedName("type") private var type: String = ""

    fun getData(): UserInfo? = data
}
