package network

import app.user2.BaseResponse
import io.reactivex.Single
import retrofit2.Response
import user.model.ErrorResult
import app.paging.unwrapSingle as unwrap
import app.util2.handleNetworkErrors as handleErrors

// The response helpers under the package name some callers import them from.

fun <T : BaseResponse> Single<Response<T>>.unwrapSingle(): Single<T> = unwrap()

fun <T : ErrorResult> Single<T>.handleNetworkErrors(): Single<T> = handleErrors()
