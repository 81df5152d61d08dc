/*
 * Wraps a failed network call, taking its status code and message from an HTTP error first and
 * otherwise from the error body.
 */
package biz.i20.campuzcore.network

import user.model.ErrorResult
import retrofit2.HttpException

class NetworkException(val throwable: Throwable?, val response: ErrorResult?): RuntimeException(throwable){
    val statusCode: Int
        get() = (throwable as? HttpException)?.code() ?: response?.error?.code ?: 0

    override val message: String?
        get() = (throwable as? HttpException)?.message() ?: response?.error?.message
}
