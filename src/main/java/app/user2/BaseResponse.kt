package app.user2

import user.model.ErrorResult

/**
 * Base of the API's response bodies: each may carry an "error" object, which turns the call
 * into a failure (see unwrapSingle and throwErrorsIfExists).
 */
open class BaseResponse : ErrorResult()
