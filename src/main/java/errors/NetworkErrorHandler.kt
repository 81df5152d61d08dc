package errors

import app.api.ErrorResponse
import io.reactivex.ObservableTransformer

/**
 * The error handling a network call goes through: first the failures of the call itself are mapped
 * to the app's exceptions, then a response that carries server errors is turned into an error.
 */
interface NetworkErrorHandler {

    fun <T> assignDefaultErrorHandler(): ObservableTransformer<T, T>

    fun <T : ErrorResponse> prepareObservable(): ObservableTransformer<T, T>
}
