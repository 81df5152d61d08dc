package app.paging

import user.model.ErrorResult

/**
 * One loaded page: its data, or the error that stopped the load (a failed response can come with
 * its body as data).
 */
class PageResult<T>(val error: Throwable?, val data: T?) {

    constructor(data: T) : this(null, data)

    val isOk: Boolean get() = error == null
    val isSuccess: Boolean get() = isOk

    /** Null when ok; else the response body carrying the API error, or an empty one without a body. */
    val errorResult: ErrorResult? get() = if (isOk) null else data as? ErrorResult ?: ErrorResult()

    val debugInfo: String get() = error?.let { "${it.javaClass.simpleName}: ${it.message}" } ?: "ok"
}
