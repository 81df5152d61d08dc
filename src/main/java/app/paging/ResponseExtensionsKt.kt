/*
 * Turns a Single of Retrofit Response into a Single of its body. Non-2xx responses, null bodies
 * and bodies whose error is set fail as NetworkException, and other upstream errors are wrapped in
 * one.
 */
package app.paging

import app.user2.BaseResponse
import io.reactivex.Single
import biz.i20.campuzcore.network.NetworkException
import retrofit2.HttpException
import retrofit2.Response

// Unwraps the response body; HTTP failures, missing bodies and API errors become NetworkException.
fun <T : BaseResponse> Single<Response<T>>.unwrapSingle(): Single<T> {
    return compose { applyResponseHandling(it) }
}

/** The same unwrapping under the name most callers use. */
fun <T : BaseResponse> Single<Response<T>>.mapErrorsToNetworkException(): Single<T> = unwrapSingle()

/**
 * Errors that are already NetworkException, such as those thrown by checkResponse, pass through
 * unchanged; any other Throwable is wrapped with a null body.
 */
private fun <T : BaseResponse> applyResponseHandling(it: Single<Response<T>>) =
    it.map { response -> checkResponse(response) }
        .onErrorResumeNext { err: Throwable -> err.toNetworkError<T>() }

/**
 * The order matters: the HTTP status is checked first, then a null body, and then body.error,
 * which is reported by passing the body itself.
 */
private fun <T : BaseResponse> checkResponse(response: Response<T>): T {
    if (!response.isSuccessful) throw NetworkException(HttpException(response), null)
    val body = response.body()
    val error = body?.error
    if (body == null) throw NetworkException(RuntimeException("Unknown error"), null)
    if (error != null) throw NetworkException(null, body)
    return body
}

private fun <T : BaseResponse> Throwable.toNetworkError(): Single<T> {
    return if (this is NetworkException) Single.error(this) else Single.error(NetworkException(this, null))
}
