/*
 * Unchecked exception carrying a message and an optional server ErrorResult.
 */
package biz.i20.data.network.response

import user.model.ErrorResult

class ServerException(
   message: String,
   private val response: ErrorResult? = null
) : RuntimeException(message)
