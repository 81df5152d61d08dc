package app.network.errors

import app.api.ErrorResponse
import io.reactivex.ObservableTransformer

/**
 * Both return a ObservableTransformer that keeps the element type T. The bounded one takes only ErrorResponse
 * subtypes.
 */
interface ResourceTransformers {

    fun <T> applySchedulers(): ObservableTransformer<T, T>

    fun <T : ErrorResponse> applyBoundedSchedulers(): ObservableTransformer<T, T>
}
