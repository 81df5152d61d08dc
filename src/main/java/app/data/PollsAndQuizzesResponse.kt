/*
 * Keeps polls and quizzes as raw Gson JsonObject lists and leaves parsing to callers. Either list
 * is null when absent.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class PollsAndQuizzesResponse : BaseResponse() {

    @SerializedName("polls")
    var polls: List<JsonObject>? = null
        private set

    @SerializedName("quizzes")
    var quizzes: List<JsonObject>? = null
        private set
}
