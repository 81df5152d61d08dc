package user.model

import ez.c_2

open class ErrorResult(
    @c_2("error") val error: ErrorResponse? = null
) {

    /**
     * True exactly when error is null. Its code and message are never checked.
     */
    fun isSuccessful(): Boolean {
        return error == null
    }
}
