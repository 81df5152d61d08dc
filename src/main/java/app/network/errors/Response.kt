package app.network.errors

/**
 * The outcome of a request kept as a value, so a stream can carry failures without ending: the
 * data on success, the error otherwise.
 */
class Response<T> private constructor(val data: T?, val error: Throwable?) {

    val success: Boolean get() = error == null

    fun isSuccess(): Boolean = success

    fun error(): Throwable? = error

    companion object {
        fun <T> success(data: T): Response<T> = Response(data, null)

        fun <T> error(error: Throwable): Response<T> = Response(null, error)
    }
}

/** A response under the name the synopsis screens use. */
typealias ApiResponse<T> = Response<T>

/** The result of a request that returns no data. */
typealias ApiResult = Response<Unit>
