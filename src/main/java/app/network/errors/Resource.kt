/*
 * Result wrapper for a call: success carries data with a null error, and failure carries the
 * Throwable with null data; isSuccess tells which.
 */
package app.network.errors

class Resource<T> private constructor(val isSuccess: Boolean, val data: T?, val error: Throwable?) {

    constructor(data: T) : this(true, data, null){}
    constructor(error: Throwable) : this(false, null, error)

    companion object {

        fun <T> success(obj: T): Resource<T> {
            return Resource(obj)
        }

        fun <T> failure(err: Throwable): Resource<T> {
            return Resource(err)
        }
    }
}
