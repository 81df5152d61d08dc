package app.data

import app.user2.BaseResponse
import com.google.gson.l_2
import ez.c_2

class PollsAndQuizzesResponse : BaseResponse() {

    /**
     * Both lists stay null, not empty, when unset.
     */
    @c_2("polls")
    var polls: List<l_2>? = null
        private set

    @c_2("quizzes")
    var quizzes: List<l_2>? = null
        private set
}
