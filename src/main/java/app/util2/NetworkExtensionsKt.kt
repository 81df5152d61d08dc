package app.util2

import biz.i20.campuzcore.network.NetworkException
import io.reactivex.Single
import user.model.ErrorResult

/**
 * Wraps upstream failures and results carrying an error into a [NetworkException].
 */
fun <T : ErrorResult> Single<T>.handleNetworkErrors(): Single<T> {
    // Wrapping upstream errors comes before doOnSuccess, so a NetworkException thrown there is not
    // wrapped a second time.
    return onErrorResumeNext {
        toNetworkException(it)
    }.doOnSuccess {
        // A result with a non-null error turns the success into an error.
        throwIfError(it)
    }
}

/**
 * Turns a result that carries an error into a [NetworkException]; upstream failures pass as they are.
 */
fun <T : ErrorResult> Single<T>.throwErrorsIfExists(): Single<T> {
    return doOnSuccess { throwIfError(it) }
}

private fun toNetworkException(it: Throwable): Single<Nothing> {
    return Single.error(
        NetworkException(it, null)
    )
}

private fun throwIfError(result: ErrorResult) {
    if (result.error != null) throw NetworkException(null, result)
}
