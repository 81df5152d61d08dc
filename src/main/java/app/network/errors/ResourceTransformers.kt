package app.network.errors

import app.api.ErrorResponse
import b40.v_2

/**
 * Both return a v_2 that keeps the element type T. The bounded one takes only ErrorResponse
 * subtypes.
 */
interface ResourceTransformers {

    fun <T> applySchedulers(): v_2<T, T>

    fun <T : ErrorResponse> applyBoundedSchedulers(): v_2<T, T>
}
