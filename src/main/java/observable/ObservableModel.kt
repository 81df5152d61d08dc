package observable

/**
 * One result of a list stream: its data, or the error that stopped it. [data] is read only when
 * [isOk].
 */
class ObservableModel<T> private constructor(val error: Throwable?, private val value: T?, ok: Boolean) {

    constructor(data: T) : this(null, data, true)

    constructor(error: Throwable?, data: T?) : this(error, data, error == null)

    val isOk: Boolean = ok

    @Suppress("UNCHECKED_CAST")
    val data: T get() = value as T

    /** The same result as a page result, for the list handlers. */
    fun toPageResult(): app.paging.PageResult<T> = app.paging.PageResult(error, value)
}
