package user.model

import com.google.gson.l_2
import ez.c_2

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
class ErrorResponse (
    @c_2("message")  val message: String = "",
    @c_2("code") val code: Int = 0,
    @c_2("extra") val extra: l_2? = null
)
